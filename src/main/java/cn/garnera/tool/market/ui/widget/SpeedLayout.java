/*
 * Burst animation over a group of child icons: start places this view at a rect's top-left corner
 * as a square, looks up six icons by id, sets their starting scales and runs a two-stage animator
 * set, after which onSpeedFinish can start a long spin of the rotating icon that cancel stops. The
 * icon fields and bounds are filled by start or setupIcons, so one of those must run before
 * onSpeedFinish.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import cn.garnera.tool.market.R;

public class SpeedLayout extends FrameLayout {
    /**
     * Rect from the latest start; its left and top become the view position and its smaller side
     * the square size.
     */
    private Rect bounds;
    private AnimatorSet animatorSet;

    public SpeedLayout(Context context) {
        super(context);
    }

    public SpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cleared when a burst starts and set by cancel.
     */
    boolean animating = false;
    ImageView iconRotate;

    private View target;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Holds the endless spin from onSpeedFinish; cancel stops this animator, not animatorSet.
     */
    ValueAnimator animator;

    /**
     * Needs the six icon ids among this view's descendants and existing layout params, which are
     * changed in place; e.g. Rect(10, 20, 110, 70) puts the view at x 10, y 20 as a 50 by 50
     * square.
     */
    public final void start(Rect r) {
        bounds = r;
        animating = false;
        // 执行动画 box
        target = this;
        iconMain = (ImageView) ButterKnife.findById(this, R.id.icon_img);
        iconLeft = (ImageView) ButterKnife.findById(this, R.id.icon_left);
        iconBottomLeft = (ImageView) ButterKnife.findById(this, R.id.icon_bottomleft);
        iconRight = (ImageView) ButterKnife.findById(this, R.id.icon_right);
        iconRotate = (ImageView) ButterKnife.findById(this, R.id.icon_rotate);
        iconHidden = (ImageView) ButterKnife.findById(this, R.id.icon_hidden);

        ViewHelper.setX(target, bounds.left);
        int min = Math.min(bounds.width(), bounds.height());
        ViewHelper.setY(target, bounds.top);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = min;
        params.height = min;
        target.setLayoutParams(params);

        applyScale(iconMain, 1.4f);
        applyScale(iconLeft, 0);
        applyScale(iconRotate, 0);
        applyScale(iconBottomLeft, 0.8f);
        applyScale(iconRight, 0.8f);
        iconHidden.setVisibility(View.GONE);
        // Durations are doubled by createScale and createRotation, so 200 becomes 400 ms and 200 *
        // 3 becomes 1200 ms.
        ValueAnimator main = createScale(iconMain, 1.4f, 200);
        ValueAnimator right = createScale(iconRight, 0.8f, 200);
        ValueAnimator rotate = createScale(iconRotate, 0, 200 * 3);
        rotate.setInterpolator(new OvershootInterpolator());
        ValueAnimator rotate2 = createRotation(iconRotate, -720, 200 * 3);
        rotate2.setInterpolator(new OvershootInterpolator());
        ValueAnimator leftbottom = createScale(iconBottomLeft, 0.8f, 200 * 3);
        leftbottom.setInterpolator(new OvershootInterpolator());
        ValueAnimator left = createScale(iconLeft, 0.7f, 200 * 3);
        left.setInterpolator(new OvershootInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.play(right).with(main);
        // The second group starts when right ends, at 400 ms, and runs 1200 ms, so the whole burst
        // lasts 1600 ms; main runs alongside right.
        animatorSet.play(rotate).with(rotate2).with(leftbottom).with(left).after(right);
        animatorSet.start();
        animatorSet.addListener(new SpeedAnimatorListener(this));

    }

    public final void startAnimation(Rect r) {
        start(r);
    }

    /**
     * After the burst the rotating icon keeps spinning until the animation is stopped.
     */
    public final void onSpeedFinish() {
        // Uses iconRotate found by start, so it must not run before start.
        animator = createEndlessRotation(iconRotate);
        animator.start();
    }

    public final void stopAnimation() {
        cancel();
    }

    /**
     * Leaves animatorSet running; only the endless spin is cancelled, and a null animator is
     * skipped.
     */
    public final void cancel() {


        animating = true;
        if (animator != null) {
            animator.cancel();
        }

    }


    /**
     * -72000 degrees is 200 turns; with the doubled 90000 ms duration that is one turn every 450
     * ms.
     */
    static ValueAnimator createEndlessRotation(View v) {
        return createRotation(v, -72000.0f, 45000);
    }

    /**
     * Animates the view's rotation property from 0 to the given degrees, negative meaning
     * counter-clockwise, over twice the given milliseconds with no delay.
     */
    static ValueAnimator createRotation(View v, float degree, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotation", new float[]{0, degree});
        objectAnimator.setDuration(duration * 2);
        objectAnimator.setStartDelay(0L);
        return objectAnimator;
    }

    /**
     * Sets equal horizontal and vertical scale.
     */
    private static void applyScale(View v, float scale) {
        ViewHelper.setScaleX(v, scale);
        ViewHelper.setScaleY(v, scale);
    }

    /**
     * Produces float frames from toScale to 0.9, e.g. 1.4 down to 0.9 or 0 up to 0.9, over twice
     * the given duration, and hands each frame with the view to a ScaleAnimatorListener.
     */
    private ValueAnimator createScale(View view, float toScale, int duration) {
        long delay = 0;

        ValueAnimator animator = ValueAnimator.ofFloat(toScale, 0.9f);
        animator.setDuration(duration * 2);
        animator.setStartDelay(delay);

        animator.addUpdateListener(new ScaleAnimatorListener(this, view));
        return animator;
    }

    public SpeedFinishListener callback;

    private void setCallback(SpeedFinishListener callback) {
        this.callback = callback;

    }

    private ImageView iconMain;
    private ImageView iconLeft;
    private ImageView iconBottomLeft;
    private ImageView iconRight;
    private ImageView iconHidden;

    /**
     * Same steps as start but reuses the stored bounds, so bounds must already be set.
     */
    private void setupIcons() {
        animating = false;
        // 执行动画 box
        target = this;
        iconMain = (ImageView) ButterKnife.findById(this, R.id.icon_img);
        iconLeft = (ImageView) ButterKnife.findById(this, R.id.icon_left);
        iconBottomLeft = (ImageView) ButterKnife.findById(this, R.id.icon_bottomleft);
        iconRight = (ImageView) ButterKnife.findById(this, R.id.icon_right);
        iconRotate = (ImageView) ButterKnife.findById(this, R.id.icon_rotate);
        iconHidden = (ImageView) ButterKnife.findById(this, R.id.icon_hidden);

        ViewHelper.setX(target, bounds.left);
        int min = Math.min(bounds.width(), bounds.height());
        ViewHelper.setY(target, bounds.top);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = min;
        params.height = min;
        target.setLayoutParams(params);

        applyScale(iconMain, 1.4f);
        applyScale(iconLeft, 0);
        applyScale(iconRotate, 0);
        applyScale(iconBottomLeft, 0.8f);
        applyScale(iconRight, 0.8f);
        iconHidden.setVisibility(View.GONE);
        ValueAnimator main = createScale(iconMain, 1.4f, 200);
        ValueAnimator right = createScale(iconRight, 0.8f, 200);
        ValueAnimator rotate = createScale(iconRotate, 0, 200 * 3);
        rotate.setInterpolator(new OvershootInterpolator());
        ValueAnimator rotate2 = createRotation(iconRotate, -720, 200 * 3);
        rotate2.setInterpolator(new OvershootInterpolator());
        ValueAnimator leftbottom = createScale(iconBottomLeft, 0.8f, 200 * 3);
        leftbottom.setInterpolator(new OvershootInterpolator());
        ValueAnimator left = createScale(iconLeft, 0.7f, 200 * 3);
        left.setInterpolator(new OvershootInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.play(right).with(main);
        animatorSet.play(rotate).with(rotate2).with(leftbottom).with(left).after(right);
        animatorSet.start();
        animatorSet.addListener(new SpeedAnimatorListener(this));

    }


}
