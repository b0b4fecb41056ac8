/*
 * Butter Knife binder for UninstallUserAppFragment. bind stores the list, flipper and uninstall
 * button from the inflated view in the fragment and attaches an UninstallClickListener to the
 * button. unbind clears the three fields.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * 卸载应用
 */

public class UninstallUserAppFragment$$ViewBinder<T extends UninstallUserAppFragment> implements
        ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
        target.mViewFlipper = finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'");
        // One lookup serves both the mBtnUninstall field and the click handler, which is why the
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.btn_uninstall, "field 'mBtnUninstall' "
                + "and method 'onCLickUninstall'");
        target.mBtnUninstall = finder.castView(view, R.id.btn_uninstall, "field 'mBtnUninstall'");
        view.setOnClickListener(new cn.garnera.tool.market.ui.fragment.optimize.UninstallClickListener(
                this, target));
    }

    /**
     * The click listener stays attached to the button; only the fragment's references to the views
     * are cleared.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.mViewFlipper = null;
        target.mBtnUninstall = null;
    }
}
