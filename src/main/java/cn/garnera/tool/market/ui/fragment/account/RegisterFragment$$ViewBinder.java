/*
 * Butter Knife binder for RegisterFragment. bind() looks up seven required views by id and stores
 * them in the fragment's fields. It also attaches three debounced click listeners that call back
 * into the fragment. unbind() sets those seven fields back to null. Each lookup fails with an
 * error that names its field or method when the view is absent.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // castView gets the same id and description as the lookup, so a view of the wrong type
        // also fails with the field's name in the message.
        target.mEtUserName = finder.castView(finder.findRequiredView(source, 2131689612, "field 'mEtUserName'"), 2131689612, "field 'mEtUserName'");
        target.mEtPwd = finder.castView(finder.findRequiredView(source, 2131689614, "field 'mEtPwd'"), 2131689614, "field 'mEtPwd'");
        target.mEtPwd2 = finder.castView(finder.findRequiredView(source, 2131689616, "field 'mEtPwd2'"), 2131689616, "field 'mEtPwd2'");
        target.mIvUserNameCancel = finder.castView(finder.findRequiredView(source, 2131689613, "field 'mIvUserNameCancel'"), 2131689613, "field 'mIvUserNameCancel'");
        target.mIvPwdCancel = finder.castView(finder.findRequiredView(source, 2131689615, "field 'mIvPwdCancel'"), 2131689615, "field 'mIvPwdCancel'");
        target.mIvPwd2Cancel = finder.castView(finder.findRequiredView(source, 2131689617, "field 'mIvPwd2Cancel'"), 2131689617, "field 'mIvPwd2Cancel'");
        target.mCbReaded = finder.castView(finder.findRequiredView(source, 2131689640, "field 'mCbReaded'"), 2131689640, "field 'mCbReaded'");
        // The click targets are looked up separately from the fields because the fragment keeps no
        // reference to them.
        View view;
        view = finder.findRequiredView(source, 2131689595, "method 'onClickTitle'");
        // Each listener gets both this binder and the fragment, but only the fragment is called on
        // click.
        view.setOnClickListener(new RegisterTitleClickListener(this, target));
        view = finder.findRequiredView(source, 2131689641, "method 'onClickAgreement'");
        view.setOnClickListener(new RegisterAgreementClickListener(this, target));
        view = finder.findRequiredView(source, 2131689642, "method 'onClickRegister'");
        view.setOnClickListener(new RegisterSubmitClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing these drops the fragment's references to the views it was bound to; the click
        // listeners on those views are left in place.
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mIvUserNameCancel = null;
        target.mIvPwdCancel = null;
        target.mIvPwd2Cancel = null;
        target.mCbReaded = null;
    }
}
