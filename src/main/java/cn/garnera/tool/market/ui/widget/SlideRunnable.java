/*
 * Runnable that smoothly slides the drag content view to the given top offset at the layout's left
 * padding, then requests a redraw from any thread.
 */
package cn.garnera.tool.market.ui.widget;

final class SlideRunnable implements Runnable {
    final HomeDragTopLayout layout;
    final int offset;

    SlideRunnable(HomeDragTopLayout layout, int offset) {
        this.layout = layout;
        this.offset = offset;
    }

    @Override
    public final void run() {
        layout.dragHelper.smoothSlideViewTo(layout.dragContentView, layout
                .getPaddingLeft(), offset);
        layout.postInvalidate();
    }
}
