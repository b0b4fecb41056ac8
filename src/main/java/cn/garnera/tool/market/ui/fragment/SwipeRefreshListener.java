/*
 * Pull-to-refresh listener that makes the list fragment reload its data by calling loadData(true)
 * when the user swipes down.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseListFragment refreshable;

    SwipeRefreshListener(BaseListFragment refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public final void onRefresh() {
        this.refreshable.loadData(true);
    }
}
