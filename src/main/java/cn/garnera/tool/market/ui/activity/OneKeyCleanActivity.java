/*
 * Plays a one-tap memory clean animation anchored on the icon rectangle that launched it. onCreate
 * adjusts the intent's source bounds to window coordinates and builds the views. initViews starts
 * an intro animator set whose end goes to a OneKeyCleanCallback. startSpinAnimation keeps the
 * spark turning and hands that animator to an ApplyCleanTask run in the background.
 * showCleanResult plays the outro and grows a pill showing cleanedSize; the activity then finishes
 * after three seconds, or the pill's button returns to the main page. The state these steps share
 * is sourceBounds and the views found in initViews.
 */
package cn.garnera.tool.market.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.lib.util.SystemBarUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.ProcessMemory;
import cn.garnera.tool.market.ui.drawable.PillDrawable;
import cn.garnera.tool.market.ui.fragment.MainFragment;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class OneKeyCleanActivity extends BaseActivity {
    /**
     * Freed amount shown in the result. 0 selects the "already nice" text; any other value is
     * formatted as a short file size in bytes.
     */
    long cleanedSize = 0;

    View decorView;
    View circleView;
    ImageView ringView;
    ImageView pulseView;
    ImageView waveView;
    ImageView sparkView;
    ImageView spinView;
    ImageView resultView;

    /**
     * Icon rectangle from the launching intent, grown by 3 dp per side and shifted into window
     * coordinates. Every position and size below derives from it, so it must be non-null before
     * initViews or showCleanResult runs.
     */
    Rect sourceBounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int statusBarHeight = 0;
        // From API 19 the status bar is translucent, so the window starts at the screen top and
        // the bounds need no shift. Older versions keep the bar, so its height is subtracted from
        // both vertical edges below.
        if(Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            statusBarHeight = AppUtils.getStatusBarHeight();
        }
        if(SystemBarUtils.hasSmartBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        sourceBounds = getIntent().getSourceBounds();

        // Without source bounds no content view is set and no animation starts.
        if(sourceBounds != null) {
            // Example: bounds (100, 200, 196, 296), with 3 dp = 6 px and a 50 px status bar,
            // become (94, 144, 202, 252), a 108 px square.
            final int border = AppUtils.dipToPx(3);
            sourceBounds.set(sourceBounds.left - border,
                    sourceBounds.top - border - statusBarHeight,
                    sourceBounds.right + border,
                    sourceBounds.bottom + border - statusBarHeight);

            MobclickAgent.onEvent(OneKeyCleanActivity.this, "desk_one_key_optimize");

            // Clearing the dim flag leaves whatever is behind this window undarkened around the
            // circle.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            setContentView(R.layout.activity_one_key_clean);
            initViews();
        }
    }

    private void initViews() {
        decorView = getWindow().getDecorView();
        circleView = decorView.findViewById(R.id.one_key_clean_circle);
        ringView = (ImageView) decorView.findViewById(R.id.one_key_spark_ring);
        pulseView = (ImageView) decorView.findViewById(R.id.one_key_spark_pulse);
        waveView = (ImageView) decorView.findViewById(R.id.one_key_spark_wave);
        sparkView = (ImageView) decorView.findViewById(R.id.one_key_spark);
        spinView = (ImageView) decorView.findViewById(R.id.one_key_spark_spin);
        resultView = (ImageView) decorView.findViewById(R.id.one_key_spark_result);

        // The circle sits at the rectangle's top-left corner and is a square of the shorter side,
        // 108 px in the example above.
        ViewHelper.setX(circleView, sourceBounds.left);
        int size = Math.min(sourceBounds.width(), sourceBounds.height());
        ViewHelper.setY(circleView, sourceBounds.top);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        circleView.setLayoutParams(lp);

        // Ring and spark start at their first animators' from values. Spin and pulse start at 0,
        // so they stay invisible until their animators begin after the spark phase.
        setScale(ringView, 1.4f);
        setScale(pulseView, 0);
        setScale(spinView, 0);
        setScale(waveView, 0.8f);
        setScale(sparkView, 0.8f);

        resultView.setVisibility(View.GONE);

        // createScaleAnimator doubles durations. Ring and spark shrink together over 400 ms. Spin,
        // wave and pulse then grow over 1200 ms with overshoot, while the spin turns -720 degrees,
        // two full turns.
        ValueAnimator ringScaleAnim = createScaleAnimator(ringView, 1.4f, 0.9f, 200, 0);
        ValueAnimator sparkScaleAnim = createScaleAnimator(sparkView, 0.8f, 0.9f, 200, 0);
        ValueAnimator spinScaleAnim = createScaleAnimator(spinView, 0, 0.9f, 600, 0);
        spinScaleAnim.setInterpolator(new OvershootInterpolator());
        ValueAnimator spinRotateAnim = createRotateAnimator(spinView, -720, 600);
        spinRotateAnim.setInterpolator(new OvershootInterpolator());
        ValueAnimator waveScaleAnim = createScaleAnimator(waveView, 0.8f, 0.9f, 600, 0);
        waveScaleAnim.setInterpolator(new OvershootInterpolator());
        ValueAnimator pulseScaleAnim = createScaleAnimator(pulseView, 0.7f, 0.9f, 600, 0);
        pulseScaleAnim.setInterpolator(new OvershootInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(sparkScaleAnim).with(ringScaleAnim);
        // after(sparkScaleAnim) holds this whole group until the 400 ms spark shrink ends, so the
        // intro lasts about 1600 ms.
        animatorSet.play(spinScaleAnim).with(spinRotateAnim).with(waveScaleAnim).with(pulseScaleAnim).after(sparkScaleAnim);
        animatorSet.start();

        // This callback receives the end of the whole intro set.
        final OneKeyCleanCallback callback = new OneKeyCleanCallback(this);
        animatorSet.addListener(callback);
    }

    /**
     * ObjectAnimator on the rotation property, from 0 to angle. The view's rotation restarts from
     * 0 each time. The duration is doubled like the scale animators, so 600 gives 1200 ms.
     */
    static ValueAnimator createRotateAnimator(View view, float angle, int duration) {
        ObjectAnimator spinRotateAnim = ObjectAnimator.ofFloat(view, "rotation", new float[] {0, angle});
        spinRotateAnim.setDuration(duration * 2);
        spinRotateAnim.setStartDelay(0L);

        return spinRotateAnim;
    }

    /**
     * A plain ValueAnimator plus a ScaleUpdateListener lets one value drive both axes. Duration is
     * doubled but startDelay is not, so (450, 500) runs for 900 ms after a 500 ms wait.
     */
    final ValueAnimator createScaleAnimator(View view, float fromScale, float toScale, int duration, int startDelay) {
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(fromScale, toScale);
        scaleAnim.setDuration(duration * 2);
        scaleAnim.setStartDelay((long) startDelay);

        ScaleUpdateListener lis = new ScaleUpdateListener(this, view);
        scaleAnim.addUpdateListener(lis);

        return scaleAnim;
    }

    static void setScale(View view, float scale) {
        ViewHelper.setScaleX(view, scale);
        ViewHelper.setScaleY(view, scale);
    }

    /**
     * Alias for killBackgroundApps. It returns the summed memory of the killed processes, or 0
     * when throttled.
     */
    static long calculateCleanedSize() {
        return killBackgroundApps();
    }

    static long killBackgroundApps() {
        long lastOptimizeTime = PreferenceStore.getLong("config", "last_memory_optimize_time");

        long killedSize = 0;
        // Skip when the last optimization ran less than 10 seconds ago
        if(System.currentTimeMillis() - lastOptimizeTime >= 10000) {
            final ActivityManager mgr = (ActivityManager) AppUtils.getSystemService(Context.ACTIVITY_SERVICE);
            Map<String, ArrayList<Integer>> map = ProcessMemory.getKillableProcesses();
            for (Map.Entry<String, ArrayList<Integer>> pair : map.entrySet()) {
                // Each package's processes are measured by PSS before that package is killed, so
                // the total reflects what they held just before the kill.
                killedSize += ProcessMemory.getProcessesPss(pair.getValue());
                mgr.killBackgroundProcesses(pair.getKey());
            }
            // The timestamp is written only when killing ran. Calls inside the ten-second window
            // do not kill, do not extend the window, and return 0.
            PreferenceStore.putLong("config", "last_memory_optimize_time", System.currentTimeMillis());
        }

        return killedSize;
    }

    void onCleanFinished() {
        startSpinAnimation();
    }

    void startSpinAnimation() {
        // -72000 degrees over 90 s (45000 doubled) is 200 turns, a spin that outlasts normal work.
        // The background task gets the animator so it can be stopped later.
        final ValueAnimator spinAnim = createRotateAnimator(spinView, -72000, 45000);
        spinAnim.start();

        ApplyCleanTask releaseTask = new ApplyCleanTask(this, spinAnim);
        ThreadHelper.runInBackground(releaseTask);
    }

    final boolean isOnRightSide() {
        // True when the icon's right edge is more than 10 px past the screen middle. On a 1080 px
        // wide screen that means any right edge above 550. The pill then grows leftward, with the
        // text placed before the icon.
        return sourceBounds.right > AppUtils.getScreenWidth() / 2 + 10;
    }

    void showCleanResult() {
        // Same square side as the circle. The pill height and the icon are 0.8 of it, and the pill
        // is offset by 0.1 of it to center it in the circle: 108 px gives an 86 px pill at +10 px.
        final int size = Math.min(sourceBounds.width(), sourceBounds.height());

        LinearLayout resultLayout = (LinearLayout) decorView.findViewById(R.id.one_key_spark_result_layout);
        final ImageView resultIcon = new ImageView(this);
        resultIcon.setImageResource(R.drawable.ic_clean_done);
        View resultText = View.inflate(this, R.layout.one_key_clean_result_text, null);
        final TextView textView = (TextView) resultText.findViewById(R.id.tv_msg);
        final Button btnReturn = (Button) resultText.findViewById(R.id.btn_return);

        if(cleanedSize == 0) {
            textView.setText(R.string.already_nice);
        } else {
            String sizeText = Formatter.formatShortFileSize(AppContext.getInstance(), cleanedSize);
            textView.setText(AppUtils.getString(R.string.cleaned_with_size, sizeText));
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // On the right half the text comes first, so the icon ends up at the pill's right end and
        // the pill extends toward the screen center.
        if(isOnRightSide()) {
            resultLayout.addView(resultText, lp);
            resultLayout.addView(resultIcon);
        } else {
            resultLayout.addView(resultIcon);
            resultLayout.addView(resultText, lp);
        }

        resultLayout.setBackgroundDrawable(new PillDrawable());
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) resultLayout.getLayoutParams();
        lp2.height = (int)(size * 0.8);
        resultLayout.setLayoutParams(lp2);

        setScale(resultIcon, 1.75f);
        ViewHelper.setX(resultLayout, sourceBounds.left + (int) (size * 0.1));
        ViewHelper.setY(resultLayout, sourceBounds.top + (int) (size * 0.1));

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) resultIcon.getLayoutParams();
        lp3.width = (int) (size * 0.8);
        lp3.height = (int) (size * 0.8);
        resultIcon.setLayoutParams(lp3);

        // Measuring with unspecified specs gives the text's natural width. That width is fixed as
        // its layout width and becomes the width animation's target. It runs before the text and
        // button are hidden, so both count in the measurement.
        resultLayout.measure(0, 0);
        int resultTextWidth = resultText.getMeasuredWidth();
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) resultText.getLayoutParams();
        lp4.width = resultTextWidth;
        // The 20 dp margin goes on the side facing the icon. On the right half the return button
        // is also aligned right.
        if(isOnRightSide()) {
            lp4.leftMargin = AppUtils.dipToPx(20);
            LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) btnReturn.getLayoutParams();
            lp5.gravity = Gravity.RIGHT;
            btnReturn.setLayoutParams(lp5);
        } else {
            lp4.rightMargin = AppUtils.dipToPx(20);
        }
        resultText.setLayoutParams(lp4);

        // Text and button stay hidden until the whole outro set ends.
        textView.setVisibility(View.GONE);
        btnReturn.setVisibility(View.GONE);

        resultView.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        // Outro: the spin turns 720 degrees over 900 ms while the result view shrinks to 0. Spin,
        // wave and pulse shrink over 900 ms after a 500 ms delay, ending about 1400 ms in.
        final ValueAnimator rotateAnim = createRotateAnimator(spinView, 720, 450);

        ValueAnimator resultScaleAnim = createScaleAnimator(resultView, 0.9f, 0, 450, 0);
        ValueAnimator spinScaleAnim2 = createScaleAnimator(spinView, 0.9f, 0, 450, 500);
        ValueAnimator waveScaleAnim2 = createScaleAnimator(waveView, 0.9f, 0.8f, 450, 500);
        ValueAnimator pulseScaleAnim2 = createScaleAnimator(pulseView, 0.9f, 0.7f, 450, 500);
        ValueAnimator spinFadeAnim2 = createScaleAnimator(waveView, 0.9f, 0.8f, 450, 500);

        ValueAnimator ringScaleAnim2 = createScaleAnimator(ringView, 0.9f, 1.4f, 150, 0);
        ValueAnimator sparkScaleAnim2 = createScaleAnimator(sparkView, 0.9f, 0.8f, 150, 0);

        animatorSet.play(rotateAnim).with(resultScaleAnim).with(spinScaleAnim2).with(waveScaleAnim2).with(pulseScaleAnim2).with(spinFadeAnim2);
        // Ring and spark return to their resting scales over 300 ms once the 900 ms rotation ends.
        // The ring's end hides the circle and reveals the pill.
        animatorSet.play(ringScaleAnim2).with(sparkScaleAnim2).after(rotateAnim);

        ringScaleAnim2.addListener(new ResultRevealListener(this, resultLayout));

        // Not doubled: the text slot widens from 0 to its measured width over 600 ms. It starts
        // when the spark return ends, about 1200 ms in, so the set ends near 1800 ms.
        ValueAnimator widthAnim = ValueAnimator.ofInt(0, resultTextWidth);
        widthAnim.setDuration(600);

        WidthAnimatorListener widthAnimatorListener = new WidthAnimatorListener(this, resultText, resultLayout, size);
        widthAnim.addUpdateListener(widthAnimatorListener);

        animatorSet.play(widthAnim).after(sparkScaleAnim2);

        Runnable finishRunnable = new FinishActivityRunnable(this);

        // When the set ends, the text and button appear and a finish is scheduled three seconds
        // later.
        ResultTextRevealListener hideLis = new ResultTextRevealListener(this, textView, btnReturn, finishRunnable);
        animatorSet.addListener(hideLis);

        // The button cancels this set before leaving.
        btnReturn.setOnClickListener(new ReturnHomeClickListener(this, animatorSet));

        animatorSet.start();
    }

    void returnToMainPage() {
        // Opens MainActivity with MainFragment named as the host class and index 4. The click
        // handler finishes this activity afterward.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("host_class_name", MainFragment.class.getName());
        intent.putExtra("index", 4);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Full-screen system alert parameters, anchored top-left, in RGBA_8888 and sized to the
     * screen.
     */
    private static WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = AppUtils.getScreenWidth();
        params.height = AppUtils.getScreenHeight();

        return params;
    }
}
