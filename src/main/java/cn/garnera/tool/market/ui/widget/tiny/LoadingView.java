/*
 * Draws a rounded grey frame with a circular arc that unwinds and rewinds in a loop, driven by a
 * repeating animator whose update listener writes progress and invalidates. The animator starts in
 * the constructor, restarts on attach if absent, is cancelled on detach and is toggled by
 * runnables posted when visibility changes. Those posts go through handler, which the constructor
 * assigns after starting the animator.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.garnera.lib.appbase.AppUtils;

public class LoadingView extends View {
    private ValueAnimator animator;
    /**
     * Animation position in 0..1, written by LoadingViewAnimatorListener and read by onDraw.
     */
    float progress;
    Handler handler;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        startLoading();
        handler = new Handler();
    }

    private void restartLoading() {
        startLoading();
        handler = new Handler();
    }

    /**
     * Each call cancels the current animator before building a new one.
     */
    final void startLoading() {
        stopLoading();
        // progress 的变化范围为 0 ~ 1
        animator = ValueAnimator.ofFloat(0, 1);
        LoadingViewAnimatorListener listener = new LoadingViewAnimatorListener(this);
        animator.addUpdateListener(listener);
        animator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE, so the 1500 ms sweep from 0 to 1 loops
        // until stopLoading cancels it.
        animator.setRepeatCount(-1);
        animator.setDuration(1500);
        animator.start();
    }

    final void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips a restart when the animator survived, which keeps the arc from jumping back to
        // progress 0.
        if (animator == null) {
            startLoading();
        }
    }

    @Override protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(AppUtils.dipToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFC5C5C5);
        RectF rect =
            new RectF(AppUtils.dipToPx(2), AppUtils.dipToPx(2), getWidth() - AppUtils.dipToPx(2), getHeight() - AppUtils.dipToPx(2));
        paint.setAntiAlias(true);
        new DrawFilter();
        canvas.drawRoundRect(rect, AppUtils.dipToPx(2), AppUtils.dipToPx(2), paint);

        // The arc's bounds are a square of side radius, 30 dp, centred in the view.
        int radius = AppUtils.dipToPx(30);
        rect.set(getWidth() / 2 - radius / 2, getHeight() / 2 - radius / 2,
            getWidth() / 2 + radius / 2, getHeight() / 2 + radius / 2);

        // Worked values: progress 0 sweeps 360 degrees from the top, 0.25 sweeps 180 and near 0.5
        // the arc vanishes; after that it grows back counterclockwise and ends at the top, e.g.
        // 0.75 starts at -270 and sweeps 180, and 1 closes the circle.
        if (progress < 0.5f) {
            canvas.drawArc(rect, -90, (int) (720 * (0.5f - progress)), false, paint);
        } else {
            canvas.drawArc(rect, -90 - (int) (720 * (progress - 0.5f)),
                (int) (720 * (progress - 0.5f)), false, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        handler.post(new LoadingViewShowHideTask(this, visibility));
    }

    @Override public void setVisibility(int visibility) {
        // Only a real change posts work, so repeated calls with the same value neither restart nor
        // stop the animator.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            LoadingViewShowHideRunnable runnable =
                new LoadingViewShowHideRunnable(this, visibility);
            handler.post(runnable);
        }
    }
}
