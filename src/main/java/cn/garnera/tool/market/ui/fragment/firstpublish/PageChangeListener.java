/*
 * Page-change callback for the first-publish pager: when a page is selected, it takes that page's
 * child fragment from the tab adapter set in onCreateView and marks it visible to the user.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import android.support.v4.view.ViewPager;

import cn.garnera.tool.market.ui.fragment.BaseStateFragment;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FirstPublishFragment fragment;

    PageChangeListener(FirstPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        BaseStateFragment newFrag = (BaseStateFragment) this.fragment.pagerAdapter.getFragment(position);
        newFrag.setUserVisible();
    }
}
