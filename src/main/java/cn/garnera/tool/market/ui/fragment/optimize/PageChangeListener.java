/*
 * On a page change, marks the newly selected page as visible to the user. The host activity's
 * swipe gesture is enabled only on the first page.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.support.v4.view.ViewPager;

import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.BaseStateFragment;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final UninstallAppFragment fragment;

    PageChangeListener(UninstallAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Every page must be a BaseStateFragment and the host activity a BackActivity, or these
        // casts throw ClassCastException.
        BaseStateFragment page = (BaseStateFragment) fragment.pagerAdapter.getPage(position);
        page.setUserVisible();
        if (position == 0) {
            ((BackActivity) fragment.hostActivity).getHostClass().setSwipeEnabled(true);
        } else {
            ((BackActivity) fragment.hostActivity).getHostClass().setSwipeEnabled(false);
        }
    }
}
