/*
 * Binds AgreementFragment by attaching a click listener to the ll_title view. No view is stored in
 * a field, so unbind has nothing to clear.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class AgreementFragment$$ViewBinder<T extends AgreementFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.ll_title, "method 'onClickTitle'")).setOnClickListener(new AgreementTitleClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
