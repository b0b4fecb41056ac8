/*
 * Drag callback for HomeLinearLayout that turns each vertical drag step into a new height for
 * resizeView rather than a move of the dragged child.
 */
package cn.garnera.tool.market.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import cn.garnera.lib.util.AppLogger;

final class HomeLinearDragCallback extends ViewDragHelper.Callback {
    final HomeLinearLayout layout;

    HomeLinearDragCallback(HomeLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {

        // Captures the touched child directly and returns false, since captureChildView has
        // already started the drag.
        layout.dragHelper.captureChildView(child, pointerId);
        return false;

    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        super.clampViewPositionVertical(child, top, dy);
        AppLogger.warn("clampViewPositionVertical dy = " + dy, new Object[0]);
        // Adds dy to resizeView's current layout height and clamps it to minHeight..maxHeight;
        // e.g. height 200, dy 30 and range 100 to 220 gives 220, which is written back, laid out
        // and also returned as the child's top.
        layout.currentHeight = layout.resizeView.getLayoutParams().height;
        layout.currentHeight += dy;
        layout.currentHeight = Math.max(layout.minHeight, Math.min(layout.currentHeight, layout.maxHeight));
        layout.resizeView.getLayoutParams().height = layout.currentHeight;
        layout.requestLayout();

        return Math.max(layout.minHeight, Math.min(layout.currentHeight, layout.maxHeight));
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return layout.getHeight();
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        AppLogger.warn("onViewPositionChanged dy = " + dy, new Object[0]);
    }
}
