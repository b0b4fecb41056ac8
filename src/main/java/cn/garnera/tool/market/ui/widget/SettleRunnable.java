/*
 * Deferred command that smoothly slides the DragTopLayout's content view to the stored vertical
 * position at the left padding, then requests a redraw so the slide can advance.
 */
package cn.garnera.tool.market.ui.widget;

final class SettleRunnable implements Runnable {
    SettleRunnable(DragTopLayout layout, int truePosition) {
        this.layout = layout;
        this.position = truePosition;
    }

    @Override
    public final void run() {
        this.layout.dragHelper.smoothSlideViewTo(this.layout.dragContentView, this.layout.getPaddingLeft(), this.position);
        this.layout.postInvalidate();
    }

    final DragTopLayout layout;
    final int position;
}
