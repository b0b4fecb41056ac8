/*
 * Binds an AccountFragment to its layout. The top layout, info text and avatar are stored in
 * fields. Click listeners go on the info text, the avatar, the login text, the title bar, and the
 * gift, account-safety and favorites entries. unbind clears only the three stored fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class AccountFragment$$ViewBinder<T extends cn.garnera.tool.market.ui.fragment.account.AccountFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, with a message naming the field or method
        // given in the quoted text.
        view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
        // The field is a plain View, so the found view is assigned without a cast.
        target.mLayoutTop = view;
        // The info text, avatar and login text each get their own listener object, and all three
        // lookups are declared for onClickLogin.
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClickLogin'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.LoginClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.iv_user, "field 'mIvUser' and method 'onClickLogin'");
        target.mIvUser = finder.castView(view, R.id.iv_user, "field 'mIvUser'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.LoginViewClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.tv_login_text, "method 'onClickLogin'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.LoginTextClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.layout_title, "method 'onClickTitle'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.TitleClickListener(
                        this,
                        target));
        // These three rows are used only for their clicks; no field keeps a reference to them.
        view = finder.findRequiredView(source, R.id.tv_my_gift, "method 'onClickMyGift'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.MyGiftClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.tv_account_safe, "method 'onClickAccountSafe'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.AccountSafeClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.tv_account_collection, "method 'onClickAccountCollection'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.AccountCollectionClickListener(
                        this,
                        target));
    }

    @Override
    public void unbind(T target) {
        // The listeners stay on the views after unbind; only the field references are dropped.
        target.mLayoutTop = null;
        target.mTvInfo = null;
        target.mIvUser = null;
    }
}
