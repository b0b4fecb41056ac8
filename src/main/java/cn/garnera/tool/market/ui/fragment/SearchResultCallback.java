/*
 * Handles the response to one search request. Both success and error stop the list's loading
 * state, restore the fragment's keyListener on the search field, and end the refresh spinner when
 * showProgress is set. On status 0, the page is appended to resultList, pageIndex is bumped and
 * the flipper shows child 3. A zero total shows child 4 instead. A non-zero status or an error
 * shows child 4 only while no results are held.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class SearchResultCallback implements ResponseCallback {
    final boolean showProgress;
    final SearchFragment fragment;

    SearchResultCallback(SearchFragment fragment, boolean z) {
        this.fragment = fragment;
        showProgress = z;
    }

    private void handleResponse(ServerResponse<ArrayList<AppResEntity>> response) {
        fragment.mRecyclerView.setLoading(false);
        fragment.mRecyclerView.setLoadMoreEnabled(true);
        fragment.loadingFooter.hide();
        fragment.mSearchEdit.setKeyListener(fragment.keyListener);
        if (showProgress)
            fragment.mRefreshLayout.setRefreshing(false);
        if (response.status == 0) {
            // A refresh replaces the results instead of appending to them, so the clear must come
            // before the addAll below.
            if (showProgress)
                fragment.resultList.clear();
            if (response.total == 0)
                fragment.mViewFlipper.setDisplayedChild(4);
            else {
                fragment.resultList.addAll(response.data);
                fragment.pageIndex.incrementAndGet();
                fragment.searchResultAdapter.notifyDataSetChanged();
                fragment.mViewFlipper.setDisplayedChild(3);
                // The end of the results is reached once the held count meets total. For example,
                // with total 45 and 20, 40 and then 45 items held, only the third page sets
                // no-more data and shows the footer's no-more state.
                if (response.total <= fragment.resultList.size()) {
                    fragment.mRecyclerView.setNoMoreData(true);
                    fragment.loadingFooter.showNoMore();
                }
            }
        } else if (fragment.resultList.size() == 0)
            fragment.mViewFlipper.setDisplayedChild(4);
    }

    @Override
    public final void onResponse(int type, Object data) {
        handleResponse((ServerResponse) data);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        fragment.mRecyclerView.setLoading(false);
        fragment.mSearchEdit.setKeyListener(fragment.keyListener);
        if (showProgress)
            fragment.mRefreshLayout.setRefreshing(false);
        if (fragment.resultList.size() == 0)
            fragment.mViewFlipper.setDisplayedChild(4);
    }
}
