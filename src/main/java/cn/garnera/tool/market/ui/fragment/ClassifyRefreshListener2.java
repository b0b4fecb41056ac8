/*
 * Forwards a pull-to-refresh gesture on the classify fragment to loadData with true, so its data
 * is fetched again.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ClassifyRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final AppClassifyFragment owner;

    ClassifyRefreshListener2(AppClassifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.loadData(true);
    }
}
