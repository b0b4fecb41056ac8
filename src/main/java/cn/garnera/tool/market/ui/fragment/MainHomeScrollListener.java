/*
 * Snaps the home list once scrolling stops. Depending on the vertical offset, it either finishes
 * scrolling past the banner, stopping the search bar's height short of its end, or returns to the
 * top. Both thresholds use the banner item width and 11/40 of the screen width.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v7.widget.RecyclerView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.BannerDelegate;

final class MainHomeScrollListener extends RecyclerView.OnScrollListener {
    final MainHomeFragment fragment;

    MainHomeScrollListener(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Zero is RecyclerView.SCROLL_STATE_IDLE, so snapping waits until the scroll has settled.
        if (newState == 0) {
            int positionOffset = this.fragment.recyclerView.computeVerticalScrollOffset();
            // snap to the end of the banner or back to the top, depending on how far it was scrolled
            if (positionOffset < BannerDelegate.getItemWidth() && positionOffset > ((AppUtils.getScreenWidth() * 11) / 40)) {
                // For example, with item width 600, search height 100 and offset 400, this scrolls
                // by 100 and ends at offset 500.
                this.fragment.recyclerView.smoothScrollBy(0, (BannerDelegate.getItemWidth() - this.fragment.mLayoutSearch.getMeasuredHeight()) - positionOffset);
            } else if (positionOffset < ((AppUtils.getScreenWidth() * 11) / 40)) {
                this.fragment.recyclerView.smoothScrollBy(0, -positionOffset);
            }
        }
    }
}
