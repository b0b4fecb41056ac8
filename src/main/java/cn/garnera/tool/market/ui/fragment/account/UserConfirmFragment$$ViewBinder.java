/*
 * Butter Knife binder for UserConfirmFragment. It binds the user name text and the password field,
 * and routes clicks on the title and confirm views to onClickTitle and onClickConfirm through
 * debounced listeners. unbind() clears the two fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserConfirmFragment$$ViewBinder<T extends UserConfirmFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mTvUserName = finder.castView(finder.findRequiredView(source, 2131689619, "field 'mTvUserName'"), 2131689619, "field 'mTvUserName'");
        target.mEtPwd = finder.castView(finder.findRequiredView(source, 2131689614, "field 'mEtPwd'"), 2131689614, "field 'mEtPwd'");
        View view;
        // The title id is the same one looked up for the title click in the register and
        // mobile-validation binders.
        view = finder.findRequiredView(source, 2131689595, "method 'onClickTitle'");
        view.setOnClickListener(new UserConfirmTitleClickListener(this, target));
        // The confirm view is only given a listener and is not stored on the fragment.
        view = finder.findRequiredView(source, 2131689620, "method 'onClickConfirm'");
        view.setOnClickListener(new UserConfirmClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mTvUserName = null;
        target.mEtPwd = null;
    }
}
