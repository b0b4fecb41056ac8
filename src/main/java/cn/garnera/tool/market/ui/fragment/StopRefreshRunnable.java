/*
 * When run, ends the list fragment's refresh spinner and puts its loading footer into the error
 * state.
 */
package cn.garnera.tool.market.ui.fragment;

final class StopRefreshRunnable implements Runnable {
    final BaseListFragment owner;

    StopRefreshRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.refreshLayout.setRefreshing(false);
        this.owner.loadingFooter.showError();
    }
}
