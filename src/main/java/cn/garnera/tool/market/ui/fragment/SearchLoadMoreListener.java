/*
 * Load-more hook for the results list. Each trigger calls search(false), while refresh and new
 * queries use search(true).
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.LoadMoreListener2;

final class SearchLoadMoreListener implements LoadMoreListener2 {
    final SearchFragment fragment;

    SearchLoadMoreListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.search(false);
    }
}
