/*
 * On status 0 it passes the data to onDataLoaded, advances the page value through adjustCount, and
 * then decides whether more pages exist. Other statuses and transport errors both call
 * onLoadFailed. The more-pages test adds the item count to the page value and compares the sum
 * with the server total, which switches the footer and recycler view between the load-more and
 * no-more states. Both indicators are reset at the end of the success path.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.ServerResponse;

/**
 * Applies one page of topic results to the list fragment; refresh tells onDataLoaded whether to
 * replace or append.
 */
final class TopicResponseCallback implements ResponseCallback {
    final BaseListFragment owner;
    final boolean refresh;

    TopicResponseCallback(BaseListFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    /**
     * Performs the same steps as onResponse.
     */
    private void handleResponse(ServerResponse response) {
        ServerResponse result = response;
        if(response.status == 0) {
            if(this.owner.getDataCount() <= 0) {
                this.owner.flipper.setDisplayedChild(0);
            }

            this.owner.onDataLoaded(this.refresh, result.data);
            this.owner.page = this.owner.adjustCount(this.owner.page, result.data);
            if(this.owner.getDataCount() + this.owner.page < result.total && this.owner.isValidData(result.data)) {
                this.owner.loadingFooter.showLoading();
                this.owner.recyclerView.setLoadMoreEnabled(true);
            } else {
                this.owner.loadingFooter.showNoMore();
                this.owner.recyclerView.setNoMore(true);
            }

            this.owner.recyclerView.setLoadingMore(false);
            this.owner.refreshLayout.setRefreshing(false);
        } else {
            this.owner.onLoadFailed();
        }

    }

    @Override
    public final void onError(ErrorInfo error) {
        this.owner.onLoadFailed();
    }

    @Override
    public final void onResponse(int requestId, Object obj) {
        // The raw cast leaves data untyped, so onDataLoaded, adjustCount and isValidData must
        // accept whatever the request was parsed into.
        ServerResponse response = (ServerResponse) obj;
        if(response.status == 0) {
            // Checked before onDataLoaded, so this tests the count from before this page was
            // added.
            if(this.owner.getDataCount() <= 0) {
                this.owner.flipper.setDisplayedChild(0);
            }

            this.owner.onDataLoaded(this.refresh, response.data);
            // adjustCount gets the old page value and the new data, and its result feeds the total
            // check below.
            this.owner.page = this.owner.adjustCount(this.owner.page, response.data);
            // Example: 18 items, page 1, total 40 and valid data give 19 < 40, so loading stays
            // on; with a total of 19 the footer shows no more.
            if(this.owner.getDataCount() + this.owner.page < response.total && this.owner.isValidData(response.data)) {
                this.owner.loadingFooter.showLoading();
                this.owner.recyclerView.setLoadMoreEnabled(true);
            } else {
                this.owner.loadingFooter.showNoMore();
                this.owner.recyclerView.setNoMore(true);
            }

            this.owner.recyclerView.setLoadingMore(false);
            this.owner.refreshLayout.setRefreshing(false);
        } else {
            this.owner.onLoadFailed();
        }

    }
}
