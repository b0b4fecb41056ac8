/*
 * Draws two gauges side by side, each centred in its half. The memory level is held in pixels as
 * currentHeight and moved by ValueAnimators: animateLevel handles new values, and
 * startMemoryOptimize runs the drain, flash and fill. The optimizing flag keeps new values and
 * resizes from disturbing that run. The storage arc is drawn straight from storagePercent.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

/**
 * Two round gauges: used memory on the left, drawn as water whose level is currentHeight, and used
 * storage on the right, drawn as an arc. Tapping the left gauge reports index 1 (boost memory), the
 * right one index 2 (storage). A boost drains the memory gauge, flashes its ring and fills it again.
 */
public class OptimizeTopView extends View {
    /**
     * Water height in pixels from the circle's bottom, not a percent. Like currentAlpha, the flash
     * ring's alpha, it is not private, so classes in this package can set it.
     */
    int currentHeight;
    int currentAlpha;
    private int memoryPercent;
    private int storagePercent;
    private boolean optimizing;
    private IndexCallback listener;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF oval = new RectF();

    public OptimizeTopView(Context context) {
        this(context, null);
    }

    public OptimizeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(AppUtils.dipToPx(4));
        ringPaint.setColor(AppUtils.getColor2(R.color.optimize_gauge_ring));
        fillPaint.setColor(AppUtils.getColor2(R.color.optimize_gauge_fill));
        fillPaint.setStyle(Paint.Style.FILL);
        flashPaint.setStyle(Paint.Style.STROKE);
        flashPaint.setStrokeWidth(AppUtils.dipToPx(4));
        flashPaint.setColor(AppUtils.getColor2(R.color.optimize_gauge_flash));
        textPaint.setColor(AppUtils.getColor2(R.color.optimize_gauge_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    public final void setMemoryPercent(int percent) {
        // During an optimize run only the value is stored; the run's fill ends at its starting
        // level, not at this one.
        memoryPercent = percent;
        // Before layout the level is 0; onSizeChanged then sets it from memoryPercent.
        if (!optimizing && getWidth() > 0) {
            animateLevel(percent);
        }
    }

    public final void setStoragePercent(int percent) {
        storagePercent = percent;
        invalidate();
    }

    /**
     * Drains the memory gauge from startPercent, flashes its ring, then fills it to startPercent
     * again; the next setMemoryPercent moves it to the new value.
     */
    public final void startMemoryOptimize(int startPercent) {
        optimizing = true;
        // Drain and flash start together and each lasts 800 ms, and the fill starts once the drain
        // ends, so the run takes 1.6 s in all. optimizing clears only when the fill ends.
        ValueAnimator drain = ValueAnimator.ofInt(levelOf(startPercent), 0);
        drain.setDuration(800L);
        drain.addUpdateListener(new TopViewHeightAnimator(this));
        ValueAnimator flash = ValueAnimator.ofInt(255, 0);
        flash.setDuration(800L);
        flash.addUpdateListener(new TopViewAlphaUpdater(this));
        ValueAnimator fill = ValueAnimator.ofInt(0, levelOf(startPercent));
        fill.setDuration(800L);
        fill.addUpdateListener(new TopViewHeightTracker(this));
        fill.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                optimizing = false;
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(drain).with(flash).before(fill);
        set.start();
    }

    private void animateLevel(int percent) {
        ValueAnimator animator = ValueAnimator.ofInt(currentHeight, levelOf(percent));
        animator.setDuration(500L);
        animator.addUpdateListener(new TopViewHeightUpdater(this));
        animator.start();
    }

    private float gaugeRadius() {
        // The smaller of a quarter of the width and half of the height, less an 8 dp margin, and
        // never below 0. In a 400 by 200 px view with 8 dp at 16 px, that gives 84.
        return Math.max(0, Math.min(getWidth() / 4f, getHeight() / 2f) - AppUtils.dipToPx(8));
    }

    private int levelOf(int percent) {
        // The percent is clamped to 0..100 and scaled to the diameter: with radius 84, 50 gives 84
        // and 150 gives 168.
        return (int) (gaugeRadius() * 2 * Math.max(0, Math.min(percent, 100)) / 100);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the level in step with a new size, except mid-run, when the animators own it.
        if (!optimizing) {
            currentHeight = levelOf(memoryPercent);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = gaugeRadius();
        if (radius <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        textPaint.setTextSize(radius / 2);
        // Shifts the baseline so the text's vertical centre sits on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;

        // Memory: water up to currentHeight inside the circle.
        float cx = getWidth() / 4f;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // Clipping to the circle turns the rectangle rising from the bottom into the water shape.
        canvas.clipPath(clip);
        canvas.drawRect(cx - radius, cy + radius - currentHeight, cx + radius, cy + radius, fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (currentAlpha > 0) {
            flashPaint.setAlpha(currentAlpha);
            canvas.drawCircle(cx, cy, radius, flashPaint);
        }
        // Shows the drawn level, so the number counts down and back up during a run; radius 84
        // with currentHeight 84 shows 50%.
        canvas.drawText(Math.round(currentHeight * 100 / (radius * 2)) + "%", cx, textY, textPaint);

        // Storage: an arc of the used part.
        cx = getWidth() * 3 / 4f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // fillPaint switches to a stroke for the arc and back to fill afterwards, since the water
        // needs it again on the next frame.
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(ringPaint.getStrokeWidth());
        // Starts at the top (-90 degrees) and runs clockwise 3.6 degrees per percent, so 25% draws
        // a quarter circle.
        canvas.drawArc(oval, -90, storagePercent * 3.6f, false, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(storagePercent + "%", cx, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Accepting ACTION_DOWN is what makes ACTION_UP arrive; the side is chosen from where
            // the finger lifts.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onSelect(event.getX() < getWidth() / 2f ? 1 : 2);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
