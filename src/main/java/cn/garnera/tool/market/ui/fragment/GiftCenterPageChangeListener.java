/*
 * When a page is selected, tells the fragment behind it that it is now visible through
 * setUserVisible. Every page of pagerAdapter must be a BaseStateFragment, or the cast throws
 * ClassCastException.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.view.ViewPager;

final class GiftCenterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GiftCenterFragment fragment;

    GiftCenterPageChangeListener(GiftCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        BaseStateFragment bf = (BaseStateFragment) this.fragment.pagerAdapter.getFragment(position);
        bf.setUserVisible();
    }
}
