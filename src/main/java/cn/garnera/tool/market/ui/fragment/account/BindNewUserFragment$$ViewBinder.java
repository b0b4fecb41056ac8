package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * Binds the new-user tab's inputs, their clear icons and the register button.
 */
public class BindNewUserFragment$$ViewBinder<T extends BindNewUserFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mEtUserName = finder.castView(finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'"), R.id.et_user_name, "field 'mEtUserName'");
        target.mEtPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
        target.mEtPwd2 = finder.castView(finder.findRequiredView(source, R.id.et_pwd2, "field 'mEtPwd2'"), R.id.et_pwd2, "field 'mEtPwd2'");
        target.mIvUserNameCancel = finder.castView(finder.findRequiredView(source, R.id.iv_user_name_cancel, "field 'mIvUserNameCancel'"), R.id.iv_user_name_cancel, "field 'mIvUserNameCancel'");
        target.mIvPwdCancel = finder.castView(finder.findRequiredView(source, R.id.iv_pwd_cancel, "field 'mIvPwdCancel'"), R.id.iv_pwd_cancel, "field 'mIvPwdCancel'");
        target.mIvPwd2Cancel = finder.castView(finder.findRequiredView(source, R.id.iv_pwd2_cancel, "field 'mIvPwd2Cancel'"), R.id.iv_pwd2_cancel, "field 'mIvPwd2Cancel'");
        View view = finder.findRequiredView(source, R.id.btn_bind, "method 'onClickRegister'");
        view.setOnClickListener(new BindNewUserRegisterClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mIvUserNameCancel = null;
        target.mIvPwdCancel = null;
        target.mIvPwd2Cancel = null;
    }
}
