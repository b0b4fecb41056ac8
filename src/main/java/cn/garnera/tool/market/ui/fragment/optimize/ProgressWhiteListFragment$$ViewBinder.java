/*
 * Butter Knife binder for ProgressWhiteListFragment: bind stores the list and flipper from the
 * inflated view in the fragment's fields and attaches click listeners that call the add and back
 * handlers. unbind clears the two view fields, and it pairs with the ButterKnife.bind call in the
 * fragment's onCreateView.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * 保护名单
 */
public class ProgressWhiteListFragment$$ViewBinder<T extends ProgressWhiteListFragment>
        implements
        ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // the layout must contain list, view_flipper, btn_add and title_back.
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
        target.mViewFlipper = finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'");
        // The button views are looked up only to set their listeners, and no field keeps them.
        view = (View) finder.findRequiredView(source, R.id.btn_add, "method 'onAddWhiteList'");
        view.setOnClickListener(new cn.garnera.tool.market.ui.fragment.optimize.ProgressAddWhiteListClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onTitleBack'");
        view.setOnClickListener(new cn.garnera.tool.market.ui.fragment.optimize.ProgressTitleBackClickListener(this, target));
    }

    /**
     * Only the view fields are nulled; the listeners stay on their views and keep their reference
     * to target.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.mViewFlipper = null;
    }
}
