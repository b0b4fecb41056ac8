/*
 * When a ViewPager page is selected, marks that page's fragment as user-visible and records the
 * position as the current page.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.view.ViewPager;

final class MainGamePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainGameFragment fragment;

    MainGamePageChangeListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        ((BaseStateFragment) this.fragment.pagerAdapter.getFragment(position)).setUserVisible();
        this.fragment.currentPage = position;
    }
}
