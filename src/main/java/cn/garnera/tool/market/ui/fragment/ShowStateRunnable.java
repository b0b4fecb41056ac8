/*
 * When run, switches the detail fragment's view flipper to its child at index 3.
 */
package cn.garnera.tool.market.ui.fragment;

final class ShowStateRunnable implements Runnable {
    final AppDetailFragment fragment;

    ShowStateRunnable(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mViewFlipper.setDisplayedChild(3);
    }
}
