/*
 * Makes the pager page that has just been selected aware that it is now visible, by looking up
 * that page's fragment in the bind fragment's pager adapter.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.support.v4.view.ViewPager;

import cn.garnera.tool.market.ui.fragment.BaseStateFragment;

final class AccountBindPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final AccountBindFragment fragment;

    AccountBindPageChangeListener(AccountBindFragment accountbindfragment) {
        fragment = accountbindfragment;
    }

    @Override
    public final void onPageSelected(int i) {
        // Every page the adapter returns must be a BaseStateFragment, or this cast throws
        // ClassCastException.
        BaseStateFragment basestatefragment = (BaseStateFragment) fragment.pagerAdapter.getFragment(i);
        basestatefragment.setUserVisible();
    }
}
