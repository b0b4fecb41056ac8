/*
 * Reports scrolling to the adapter. Any change out of the idle state, whether a touch scroll or a
 * fling, counts as user interaction, while position updates in onScroll are ignored.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final SectionListAdapter adapter;

    ScrollStateListener(final SectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            adapter.onUserInteraction();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
