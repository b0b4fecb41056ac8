package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * Binds the change-password screen's fields and its two click handlers.
 */
public class FixPwdFragment$$ViewBinder<T extends FixPwdFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mEtPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
        target.mEtNewPwd = finder.castView(finder.findRequiredView(source, R.id.et_newpwd, "field 'mEtNewPwd'"), R.id.et_newpwd, "field 'mEtNewPwd'");
        target.mEtNewPwd2 = finder.castView(finder.findRequiredView(source, R.id.et_newpwd2, "field 'mEtNewPwd2'"), R.id.et_newpwd2, "field 'mEtNewPwd2'");
        target.mIvPwdCancel = finder.castView(finder.findRequiredView(source, R.id.iv_pwd_cancel, "field 'mIvPwdCancel'"), R.id.iv_pwd_cancel, "field 'mIvPwdCancel'");
        target.mIvNewPwdCancel = finder.castView(finder.findRequiredView(source, R.id.iv_newpwd_cancel, "field 'mIvNewPwdCancel'"), R.id.iv_newpwd_cancel, "field 'mIvNewPwdCancel'");
        target.mIvNewPwd2Cancel = finder.castView(finder.findRequiredView(source, R.id.iv_newpwd2_cancel, "field 'mIvNewPwd2Cancel'"), R.id.iv_newpwd2_cancel, "field 'mIvNewPwd2Cancel'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "method 'onClickTitle'");
        view.setOnClickListener(new FixPwdTitleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_fix, "method 'onClickFix'");
        view.setOnClickListener(new FixPwdFixClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mEtPwd = null;
        target.mEtNewPwd = null;
        target.mEtNewPwd2 = null;
        target.mIvPwdCancel = null;
        target.mIvNewPwdCancel = null;
        target.mIvNewPwd2Cancel = null;
    }
}
