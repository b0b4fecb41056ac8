/*
 * Drag rules for HomeDragTopLayout's content view: which touches start a drag, where its top is
 * clamped, where a fling settles, and how each move is pushed back into the layout through
 * contentTop, requestLayout, callback and calculateScrollPercent.
 */
package cn.garnera.tool.market.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class HomeDragCallback extends ViewDragHelper.Callback {
    final HomeDragTopLayout layout;

    HomeDragCallback(HomeDragTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A touch on the top view with captureTop set starts dragging the content view by hand and
        // returns false; a touch on the content view returns true; anything else returns false.
        boolean result = false;
        if (child == layout.topView && layout.captureTop) {
            layout.dragHelper.captureChildView(layout.dragContentView, pointerId);
        } else if (child == layout.dragContentView) {
            result = true;

        }
        return result;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        if (yvel != 0) {
            // With padding 0, collapseOffset 50 and topViewHeight 300, an upward fling at
            // contentTop 200 settles at 50, while a downward fling settles at 300; a release with
            // zero vertical speed does nothing.
            final int top = !(yvel > 0)
                    && layout.contentTop <= layout.topViewHeight ?
                    layout
                            .getPaddingTop
                                    () + layout.collapseOffset
                    : layout.topViewHeight + layout
                            .getPaddingTop();
            layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            layout.postInvalidate();
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int
            dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        layout.contentTop = top;
        layout.requestLayout();
        layout.callback(layout.contentTop);
        layout.calculateScrollPercent();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return layout.dragRange;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // The top never falls below paddingTop plus collapseOffset; topViewHeight caps it only
        // without overDrag, so with the numbers above top 400 becomes 300, or stays 400 with
        // overDrag.
        return layout.overDrag ? Math.max(top, layout.getPaddingTop() + layout.collapseOffset) :
                Math.min(layout.topViewHeight, Math.max(top, layout.getPaddingTop() +
                        layout.collapseOffset));
    }
}
