/*
 * Swipe-to-refresh listener. Each pull-down reruns the owning SearchFragment's search with
 * search(true).
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchFragment fragment;

    SearchRefreshListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.search(true);
    }
}
