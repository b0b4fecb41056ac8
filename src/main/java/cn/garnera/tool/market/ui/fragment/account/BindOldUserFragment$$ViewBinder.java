package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * Binds the old-user tab's inputs, their clear icons and the bind button.
 */
public class BindOldUserFragment$$ViewBinder<T extends BindOldUserFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mEtUserName = finder.castView(finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'"), R.id.et_user_name, "field 'mEtUserName'");
        target.mEtPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
        target.mIvUserNameCancel = finder.castView(finder.findRequiredView(source, R.id.iv_user_name_cancel, "field 'mIvUserNameCancel'"), R.id.iv_user_name_cancel, "field 'mIvUserNameCancel'");
        target.mIvPwdCancel = finder.castView(finder.findRequiredView(source, R.id.iv_pwd_cancel, "field 'mIvPwdCancel'"), R.id.iv_pwd_cancel, "field 'mIvPwdCancel'");
        View view = finder.findRequiredView(source, R.id.btn_bind, "method 'onClickRegister'");
        view.setOnClickListener(new OldUserRegisterClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mIvUserNameCancel = null;
        target.mIvPwdCancel = null;
    }
}
