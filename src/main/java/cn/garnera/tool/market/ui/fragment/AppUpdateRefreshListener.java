/*
 * Connects a swipe-to-refresh gesture on the update page to the fragment's loadUpdates, which is
 * always passed false.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class AppUpdateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AppUpdateFragment fragment;

    AppUpdateRefreshListener(AppUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadUpdates(false);
    }
}
