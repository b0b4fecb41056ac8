/*
 * Disables the enclosing SwipeRefreshLayout while the banner pager is dragged or settling and
 * re-enables it once the pager is idle, so horizontal swipes do not start a refresh. parentGroup
 * is the list passed to onCreateViewHolder.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

final class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BannerDelegate owner;
    final ViewGroup parentGroup;

    BannerPageChangeListener(BannerDelegate bannerDelegate, ViewGroup viewGroup) {
        this.owner = bannerDelegate;
        this.parentGroup = viewGroup;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (parentGroup.getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) parentGroup.getParent()).setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
