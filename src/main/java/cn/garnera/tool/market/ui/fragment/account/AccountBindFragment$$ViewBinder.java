/*
 * Connects an AccountBindFragment to its inflated layout. bind finds the tab strip and pager views
 * by id, stores them in the fragment's fields, and attaches a click listener to the title bar.
 * unbind clears those two fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class AccountBindFragment$$ViewBinder<T extends cn.garnera.tool.market.ui.fragment.account.AccountBindFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without this id makes binding fail here, and the
        // quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.fragment_account_bind_tabs, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.fragment_account_bind_tabs, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.fragment_account_bind_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.fragment_account_bind_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.layout_title, "method 'onClickTitle'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.AccountBindTitleClickListener(
                        this,
                        target));
    }

    @Override
    public void unbind(T target) {
        target.mTabStrip = null;
        target.mViewPager = null;
    }
}
