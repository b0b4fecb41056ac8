package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ClassifyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ClassifyCenterFragment fragment;

    ClassifyRefreshListener(ClassifyCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // A pull to refresh reloads both classify lists through loadData.
        fragment.loadData(true);
    }
}
