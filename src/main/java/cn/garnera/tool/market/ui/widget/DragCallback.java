package cn.garnera.tool.market.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drag rules for the layout: only the drag content view moves, and it moves only vertically.
 */
final class DragCallback extends ViewDragHelper.Callback {
    DragCallback(DragTopLayout paramDragTopLayout) {
        this.layout = paramDragTopLayout;
    }

    @Override
    public final int clampViewPositionVertical(View paramView, int paramInt1, int paramInt2) {
        // With over-drag on, only the top limit applies, so the view can be pulled past the top
        // view's height.
        if (this.layout.overDrag)
            return Math.max(paramInt1, this.layout.getPaddingTop() + this.layout.collapseOffset);

        // Range is from padding top plus the collapse offset up to the top view height. For
        // example, padding 0, offset 100 and height 600 clamp a top of 50 to 100 and a top of 700
        // to 600.
        return Math.min(this.layout.topViewHeight,
                Math.max(paramInt1, this.layout.getPaddingTop() + this.layout.collapseOffset));
    }

    @Override
    public final int getViewVerticalDragRange(View paramView) {
        return this.layout.dragRange;
    }

    @Override
    public final void onViewDragStateChanged(int paramInt) {
        super.onViewDragStateChanged(paramInt);
    }

    @Override
    public final void onViewPositionChanged(View paramView, int paramInt1,
                                            int paramInt2, int paramInt3, int paramInt4) {
        super.onViewPositionChanged(paramView, paramInt1, paramInt2, paramInt3, paramInt4);
        // The new top is stored before the layout pass so that layout places the content at it.
        this.layout.contentTop = paramInt2;
        this.layout.requestLayout();
        this.layout.callback(this.layout.contentTop);
        this.layout.calculateScrollPercent();
    }

    @Override
    public final void onViewReleased(View paramView, float paramFloat1,
                                     float paramFloat2) {
        super.onViewReleased(paramView, paramFloat1, paramFloat2);
        int i;

        // An upward fling, or a release with no vertical speed, at or above the top view height
        // collapses the panel. A downward fling, or any release from below that height, expands it.
        if (!(paramFloat2 > 0.0F) && this.layout.contentTop <= this.layout.topViewHeight)
            i = this.layout.getPaddingTop() + this.layout.collapseOffset;
        else
            i = this.layout.topViewHeight
                    + this.layout.getPaddingTop();

        this.layout.dragHelper.settleCapturedViewAt(paramView.getLeft(), i);
        this.layout.postInvalidate();
    }

    @Override
    public final boolean tryCaptureView(View paramView, int paramInt) {
        boolean bool = false;
        // A touch on the top view while captureTop is set captures the content view directly.
        // False is returned because the helper already holds the capture.
        if ((paramView == this.layout.topView) && (this.layout.captureTop))
            this.layout.dragHelper.captureChildView(this.layout.dragContentView, paramInt);
        else if (paramView == this.layout.dragContentView)
            bool = true;
        else
            bool = false;

        return bool;
    }

    final DragTopLayout layout;
}
