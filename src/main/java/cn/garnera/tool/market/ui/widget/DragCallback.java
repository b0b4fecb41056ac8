/*
 * ViewDragHelper callback that lets the user drag a DragTopLayout's content view vertically. The
 * content moves between a collapsed top (padding plus collapseOffset) and the top view's height,
 * and on release it settles at one of those ends. Every position change is written to the layout's
 * contentTop, followed by a relayout, the layout's callback and its scroll-percent update.
 */
package cn.garnera.tool.market.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class DragCallback extends ViewDragHelper.Callback {
    DragCallback(DragTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Example with padding 0, collapseOffset 20 and topViewHeight 300: a top of 350 gives 300
        // and a top of 10 gives 20. With overDrag set, 350 is kept and only the lower bound
        // applies.
        if (this.layout.overDrag)
            return Math.max(top, this.layout.getPaddingTop() + this.layout.collapseOffset);

        return Math.min(this.layout.topViewHeight,
                Math.max(top, this.layout.getPaddingTop() + this.layout.collapseOffset));
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        // ViewDragHelper only treats the child as vertically draggable when this range is
        // positive.
        return this.layout.dragRange;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left,
                                            int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // The new top is stored before requestLayout and the callbacks, so all of them read the
        // dragged position.
        this.layout.contentTop = top;
        this.layout.requestLayout();
        this.layout.callback(this.layout.contentTop);
        this.layout.calculateScrollPercent();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel,
                                     float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        int top;

        // An upward fling, or a release with no vertical speed, at or above the top view height
        // collapses the panel. A downward fling, or any release from below that height, expands it.
        if (!(yvel > 0.0F) && this.layout.contentTop <= this.layout.topViewHeight)
            top = this.layout.getPaddingTop() + this.layout.collapseOffset;
        else
            top = this.layout.topViewHeight
                    + this.layout.getPaddingTop();

        // This only starts the settle, which moves forward as the layout redraws; postInvalidate
        // requests that redraw.
        this.layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
        this.layout.postInvalidate();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        boolean bool = false;
        // A touch on the top view while captureTop is set hands the drag to dragContentView and
        // returns false for the top view itself. dragContentView is accepted directly, and any
        // other child is refused.
        if ((child == this.layout.topView) && (this.layout.captureTop))
            this.layout.dragHelper.captureChildView(this.layout.dragContentView, pointerId);
        else if (child == this.layout.dragContentView)
            bool = true;
        else
            bool = false;

        return bool;
    }

    final DragTopLayout layout;
}
