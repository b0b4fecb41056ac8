/*
 * Load-more callback that calls its BaseListFragment's loadData with false. In CardListFragment,
 * false means continuing from the load count and appending, not reloading from offset 0.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.LoadMoreListener2;

final class ParentRefreshListener implements LoadMoreListener2 {
    final BaseListFragment parent;

    /**
     * Instantiates a new parent refresh listener.
     *
     * @param parent2
     *            the parent2
     */
    ParentRefreshListener(BaseListFragment parent2) {
        this.parent = parent2;
    }

    @Override
    public final void onLoadMore() {
        this.parent.loadData(false);
    }

}
