/*
 * Binds an AccountLoginFragment to its layout. The user name and password fields and their two
 * clear icons are stored in fields. Click listeners go on the third-party login button, the login
 * button, the title bar, the register link and the forgot-password link. unbind clears the four
 * stored fields and leaves the listeners attached.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class AccountLoginFragment$$ViewBinder<T extends cn.garnera.tool.market.ui.fragment.account.AccountLoginFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id fails binding with an error naming the field or
        // method in the quoted text.
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
        target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
        // The cast uses the field's declared type, so the views under these ids must be ImageViews
        // in the layout.
        view = finder.findRequiredView(source, R.id.iv_user_name, "field 'mIvUserNameCancel'");
        target.mIvUserNameCancel = finder.castView(view, R.id.iv_user_name, "field 'mIvUserNameCancel'");
        view = finder.findRequiredView(source, R.id.iv_pwd, "field 'mIvPwdCancel'");
        target.mIvPwdCancel = finder.castView(view, R.id.iv_pwd, "field 'mIvPwdCancel'");
        // The remaining five views are kept only for their clicks; each gets its own listener
        // object, built from this binder and the target.
        view = finder.findRequiredView(source, R.id.iv_qq_btn, "method 'onClickQQLogin'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.QqLoginClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.LoginButtonClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.layout_title, "method 'onClickTitle'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.LoginTitleClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.RegisterClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClickForget'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.ForgetPasswordClickListener(
                        this,
                        target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are released; the listeners remain attached to the views.
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mIvUserNameCancel = null;
        target.mIvPwdCancel = null;
    }
}
