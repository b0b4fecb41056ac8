/*
 * Runnable that stops the update fragment's refresh spinner and switches its content flipper to
 * child 3.
 */
package cn.garnera.tool.market.ui.fragment;

final class AppUpdateHideLoadingRunnable implements Runnable {
    final AppUpdateFragment fragment;

    AppUpdateHideLoadingRunnable(AppUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.mViewFlipper.setDisplayedChild(3);
    }
}
