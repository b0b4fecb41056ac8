package cn.garnera.tool.market.ui.fragment;

/**
 * Ends the boost and runs the fragment's lazy load when posted.
 */
final class ManageRefreshTask implements Runnable {
    final MainManageFragment fragment;

    ManageRefreshTask(MainManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.optimizing = false;
        this.fragment.onLazyLoad();
    }
}
