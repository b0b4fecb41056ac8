/*
 * Draws a circular download indicator: a ring that spins while downloads are running, with either
 * the count of unfinished tasks or a down arrow in its centre. Counts come from DownloadManager at
 * construction and again on each DownloadEvent or TaskCountEvent from the default EventBus, which
 * the view joins in its constructor and leaves on detach. spinAnimator is shared state: onDraw
 * checks it to choose a gapped ring over a full one, and the event handler and window callbacks
 * start or cancel it. Clicks go to DLCircleOpenDownloadListener.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadEvent;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.TaskCountEvent;
import de.greenrobot.event.EventBus;

public class DLCircle extends View {

    private Paint paint;
    public int ringStyle = RingStyle.IDLE;
    /**
     * Multiplies the ring radius in onDraw and also feeds the ring alpha; reset puts it back to 1.
     */
    float scale = 1.0f;
    private int primaryColor = AppUtils.getColor2(R.color.theme_color_primary);
    private int fillColor =AppUtils.getColor2(R.color.light_blue_lib);
    /**
     * Zero means no override, so the ring uses primaryColor; the centre count or arrow always uses
     * primaryColor either way.
     */
    private int colorOverride;
    int startAngle = -90;
    private boolean filled;
    private ValueAnimator spinAnimator;
    /**
     * Opacity of the centre count or arrow, 0 to 1, scaled to 0–255 in onDraw.
     */
    float textAlpha = 1.0f;
    /**
     * The count is drawn only while this is true and itemCount is positive; otherwise the arrow is
     * drawn.
     */
    boolean showCount = false;
    private int itemCount;
    private int runningCount;

    public DLCircle(Context context) {
        this(context, null);
    }

    public DLCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        EventBus.getDefault().register(this);
        // Counts are read once here so the first draw and the starting animations match the
        // manager before any event arrives.
        runningCount = DownloadManager.getInstance().getActiveCount();
        itemCount = DownloadManager.getInstance().getUnfinishedTasks().size();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Sweeps startAngle from -90 to 270, one full turn per second; it repeats until cancelled
        // in onEventMainThread(TaskCountEvent) or onDetachedFromWindow.
        spinAnimator = ValueAnimator.ofInt(-90, 270);
        spinAnimator.setDuration(1000L);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(new DLCircleAngleUpdater(this));
        spinAnimator.setRepeatCount(Animation.INFINITE);
        // A pulse plays when any task is unfinished, but the spin starts only when one is actively
        // running, so a queue with nothing active pulses without spinning.
        if (itemCount > 0) {
            startPulseAnimation();
        }
        if (runningCount > 0) {
            spinAnimator.start();
        }
        setOnClickListener(new DLCircleOpenDownloadListener(this));
    }

    /**
     * Lowers the size one step at a time from maxSize until the text measures no wider than
     * minRadius, and leaves the paint at that size. The first width is measured at size 100, which
     * is the maxSize the one caller passes.
     */
    private static int fitTextSize(CharSequence text, Paint paint, float minRadius, int maxSize) {
        int textSize = maxSize;
        paint.setTextSize(100);
        float finalWidth = paint.measureText(text.toString());
        while (finalWidth > minRadius) {
            paint.setTextSize(--textSize);
            finalWidth = paint.measureText(text.toString());
        }
        return textSize;
    }

    private boolean showArc = true;
    private void setShowArc(boolean showArc) {
        this.showArc = showArc;
        invalidate();
    }

    private int getActiveColor() {
        return colorOverride == 0 ? primaryColor : colorOverride;
    }

    /**
     * showCount is cleared first, so the arrow shows during the pulse. progressAnimator (1 → 0.8 →
     * 1) and sweepAnimator (1 → 0.2) run together for one second, then radiusAnimator grows 0.2 →
     * 1 over half a second.
     */
    private void startPulseAnimation() {
        showCount = false;
        ringStyle = RingStyle.ACTIVE;
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        progressAnimator.setDuration(1000L);
        progressAnimator.addUpdateListener(new DLCircleProgressUpdater(this));

        ValueAnimator sweepAnimator = ValueAnimator.ofFloat(1f, 0.2f);
        sweepAnimator.setDuration(1000L);
        sweepAnimator.addUpdateListener(new DLCircleSweepUpdater(this));
        sweepAnimator.addListener(new DLCircleAnimationEndListener(this));

        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(.2f, 1f);
        radiusAnimator.setDuration(500L);
        radiusAnimator.addUpdateListener(new DLCircleRadiusUpdater(this));
        radiusAnimator.addListener(new DLCircleStateListener(this));

        AnimatorSet set = new AnimatorSet();
        // with() starts both animators together; before() starts radiusAnimator once they finish.
        set.play(progressAnimator).with(sweepAnimator).before(radiusAnimator);
        set.start();

    }

    /**
     * After the pulse the count is shown at full size.
     */
    final void reset() {
        showCount = true;
        scale = 1.0f;
    }

    public final void fill() {
        filled = true;
        invalidate();
    }

    public final void setPrimaryColor(int color) {
        // Redraws only when the colour actually changes.
        if (color != primaryColor) {
            primaryColor = color;
            invalidate();
        }
    }

    public final void setColorOverride(int color) {
        if (color != colorOverride) {
            colorOverride = color;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRunning check keeps an animator that is already mid-turn from restarting, since
        // start() would jump the angle back to -90.
        if (DownloadManager.getInstance().getActiveCount() > 0 && !spinAnimator.isRunning()) {
            spinAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the infinite repeat so no more updates reach a detached view.
        spinAnimator.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(AppUtils.dipToPx(14));
        // The centre is half the padded content size, measured from the view's left and top edges;
        // 90 px wide with no padding gives centerX 45.
        int centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // A third of the full width times scale, less 3 dp; at 90 px, scale 1 and density 1 this
        // is 30 − 3 = 27 px.
        float radius = ((float)getWidth() * scale / 3) - AppUtils.dipToPx(3);
        final RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // draw main circle
        if (filled) {
            // The fill is drawn before the ring so the ring stroke stays on top.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawArc(oval, 0, 360, false, paint);
        }
        paint.setColor(colorOverride==0 ? primaryColor : colorOverride);
        paint.setAlpha((int) (scale * 255 * 3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AppUtils.dipToPx(1));
        // While spinning, the arc starts at startAngle − 90 and covers 340 degrees, leaving a
        // 20-degree gap that moves with the angle. When not spinning and showArc is set, a full
        // ring is drawn.
        if (spinAnimator.isRunning() || showArc) {
            canvas.drawArc(oval, startAngle-90, spinAnimator.isRunning() ? 340 : 360, false, paint);
        }

        // draw the task count or the download arrow
        paint.setColor(primaryColor);
        paint.setAlpha((int) (textAlpha * 255));
        paint.setTextAlign(Paint.Align.CENTER);
        if (showCount &&itemCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(AppUtils.dpToPx(0.5f));
            CharSequence text = "" + 8;
            int textSize = 100;
            // The size is fitted so a one-character sample fits within two thirds of the radius.
            // The cast and integer division truncate: radius 27.5 gives (27 × 2) / 3 = 18.
            textSize = fitTextSize(text, paint, ((int) radius * 2) / 3, textSize);
            paint.setTextSize(textSize);
            final Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            RectF bounds = new RectF();
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Centres the glyph box vertically in the ring bounds: top, plus half the height left
            // after the font's bottom − top span, minus the negative top offset.
            float baseline = bounds.top
                    + ((bounds.bottom - bounds.top) - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            canvas.drawText("" + itemCount, centerX, baseline, paint);
        } else {
            // The shaft runs from radius/2 above the centre to 1 dp short of radius/2 below it,
            // and the two diagonals meet at (centerX, centerY + radius/2) to form the head. With
            // radius 27 at density 1 the shaft spans centerY − 13.5 to centerY + 12.5.
            canvas.drawLine(centerX, centerY - radius / 2, centerX, centerY + radius / 2-AppUtils.dipToPx(1), paint);
            canvas.drawLine(centerX - radius / 2, centerY, centerX, radius / 2 + centerY, paint);
            canvas.drawLine(centerX, radius / 2 + centerY, radius / 2 + centerX, centerY, paint);
        }
    }

    // receive event of downloaded task
    public void onEventMainThread(DownloadEvent event) {
        // Only refreshes the counts and redraws; the animations are left as they are.
        this.itemCount = DownloadManager.getInstance().getUnfinishedTasks().size();
        this.runningCount = DownloadManager.getInstance().getActiveCount();
        invalidate();
    }

    public void onEventMainThread(TaskCountEvent event) {
        this.itemCount = DownloadManager.getInstance().getUnfinishedTasks().size();
        this.runningCount = DownloadManager.getInstance().getActiveCount();

        // While any download is running, each TaskCountEvent replays the pulse and starts the spin
        // if it is not already turning. Otherwise the spin stops and the view returns to idle with
        // the arrow shown.
        if (runningCount > 0) {
            startPulseAnimation();

            if (!spinAnimator.isRunning()) {
                spinAnimator.start();
            }
        } else {
            spinAnimator.cancel();
            ringStyle = RingStyle.IDLE;
            showCount = false;
            invalidate();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The value only becomes the disc fill. super is not called, so the view's own background
        // stays as it is, and a redraw happens only while the disc is filled.
        if (color != fillColor) {
            fillColor = color;

            if (filled) {
                invalidate();
            }
        }
    }
}
