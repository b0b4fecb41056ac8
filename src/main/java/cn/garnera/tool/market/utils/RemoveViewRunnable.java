/*
 * Detaches the floating image from the window, using the manager and the view held by its
 * FloatRemoveListener.
 */
package cn.garnera.tool.market.utils;

final class RemoveViewRunnable implements Runnable {
    final FloatRemoveListener owner;

    RemoveViewRunnable(FloatRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.manager.removeView(owner.imageView);
    }
}
