/*
 * Butter Knife binder for ValidateMobileFragment that fills five view fields and attaches three
 * debounced listeners. The title and validate views each come from a single lookup that both
 * stores the view and attaches its listener. The get-code view only gets a listener. unbind()
 * clears the five fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ValidateMobileFragment$$ViewBinder<T extends ValidateMobileFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // castView reuses the id and description, so a missing view or one of the wrong type fails
        // with the field's name.
        target.mEtCode = finder.castView(finder.findRequiredView(source, 2131689658, "field 'mEtCode'"), 2131689658, "field 'mEtCode'");
        target.mEtNumber = finder.castView(finder.findRequiredView(source, 2131689657, "field 'mEtNumber'"), 2131689657, "field 'mEtNumber'");
        target.mTvTime = finder.castView(finder.findRequiredView(source, 2131689660, "field 'mTvTime'"), 2131689660, "field 'mTvTime'");
        View view;
        // One lookup serves both the field and the click, so the description names both for the
        // error message.
        view = finder.findRequiredView(source, 2131689595, "field 'mTvTitle' and method 'onClickTitle'");
        target.mTvTitle = finder.castView(view, 2131689595, "field 'mTvTitle'");
        // The listener gets the binder and fragment; only the fragment's method runs on click.
        view.setOnClickListener(new ValidateMobileTitleClickListener(this, target));
        view = finder.findRequiredView(source, 2131689661, "field 'mBtnValidate' and method 'onClickValidate'");
        target.mBtnValidate = finder.castView(view, 2131689661, "field 'mBtnValidate'");
        view.setOnClickListener(new ValidateMobileValidateClickListener(this, target));
        // Not stored on the fragment, since only its click is needed.
        view = finder.findRequiredView(source, 2131689659, "method 'onClickGetValidateCode'");
        view.setOnClickListener(new ValidateMobileGetCodeClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mEtCode = null;
        target.mEtNumber = null;
        target.mTvTime = null;
        target.mTvTitle = null;
        target.mBtnValidate = null;
    }
}
