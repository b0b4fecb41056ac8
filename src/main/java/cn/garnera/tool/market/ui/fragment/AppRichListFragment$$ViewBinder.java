/*
 * Binds AppRichListFragment's title layout as a required view cast to AlphaTitleLayout, and unbind
 * clears that one field again.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.ui.widget.controller.AlphaTitleLayout;

public class AppRichListFragment$$ViewBinder<T extends AppRichListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with the quoted field name when the view is missing or has another type.
    view = (View) finder.findRequiredView(source, 2131689602, "field 'mLayoutTitle'");
    target.mLayoutTitle = (AlphaTitleLayout) finder.castView(view, 2131689602, "field 'mLayoutTitle'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
  }
}
