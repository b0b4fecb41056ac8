/*
 * Handles swipe-back in two ways. A ViewDragHelper drags the page from the left edge and settles
 * it through computeScroll. A separate ValueAnimator drives the slide-out when code calls
 * slideToFinish. Both paths end in exit, which calls the exit action once the page has left. The
 * finishing flag shuts out touch while the animator runs, and releasedOut carries the release
 * decision over to the end of the settle.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Swipe-back frame around a page: the last child is the page, which can be dragged to the right from
 * the left edge. Let go past a third of the width (or flung right) it slides out and the exit action
 * runs; otherwise it slides back. The shadow is drawn along the page's left edge while it moves.
 */
public class SlideBack extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Drawable shadow;
    private BackListener exitAction;
    /**
     * True only while slideToFinish's animator runs; exit clears it.
     */
    private boolean finishing;
    /**
     * Set when the page is released, then read once the settle ends, so the exit action waits
     * until the page is fully off screen.
     */
    private boolean releasedOut;

    public SlideBack(Context context) {
        super(context);
        // The page is the last child, which FrameLayout draws on top. Only left-edge tracking is
        // turned on, so a drag can start only from that edge.
        dragHelper = ViewDragHelper.create(this, 1.0f, new SlideCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public final void setShadow(Drawable shadow) {
        this.shadow = shadow;
        invalidate();
    }

    public final void setExitAction(BackListener exitAction) {
        this.exitAction = exitAction;
    }

    private View getPage() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * Slides the page out to the right, then runs the exit action; without a laid-out page the exit
     * action runs at once.
     */
    public final void slideToFinish() {
        final View page = getPage();
        if (page == null || getWidth() == 0 || !ViewCompat.isAttachedToWindow(this)) {
            exit();
            return;
        }
        finishing = true;
        // Starts from the page's current left, so a page that was partly dragged keeps going from
        // where it is.
        ValueAnimator animator = ValueAnimator.ofInt(page.getLeft(), getWidth());
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // offsetLeftAndRight moves the page by a distance, not to a position, so the
                // animated target minus the current left gives the step for this frame.
                ViewCompat.offsetLeftAndRight(page, (Integer) animation.getAnimatedValue() - page.getLeft());
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                exit();
            }
        });
        animator.start();
    }

    private void exit() {
        finishing = false;
        if (exitAction != null) {
            exitAction.onBack();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag can start while disabled or while slideToFinish runs, so the two ways of moving
        // the page never overlap.
        if (!isEnabled() || finishing) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || finishing) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here so the drag helper sees every
        // move and the final up.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling also returns false when nothing is settling; releasedOut makes sure
        // exit runs only after a release past the threshold.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (releasedOut) {
            // A page let go past the threshold has now slid out.
            releasedOut = false;
            exit();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // The shadow is drawn after the page, in the strip just to the page's left and as wide as
        // the drawable's intrinsic width. Nothing is drawn while the page sits at 0.
        if (child == getPage() && shadow != null && child.getLeft() > 0) {
            shadow.setBounds(child.getLeft() - shadow.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
            shadow.draw(canvas);
        }
        return result;
    }

    private final class SlideCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refusing direct capture leaves the edge drag as the only way to pick up the page.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            View page = getPage();
            if (page != null) {
                dragHelper.captureChildView(page, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range marks the page as horizontally draggable to the drag helper.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between its resting place and fully off the right edge; it can never
            // go left of 0.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling slides the page out. With no velocity, the page must be past a
            // third of the width. Example: with width 900 the threshold is 300, so a page left at
            // 400 goes out, while a leftward fling always brings it back.
            boolean out = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > getWidth() / 3);
            releasedOut = out;
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, releasedChild.getTop());
            invalidate();
        }
    }
}
