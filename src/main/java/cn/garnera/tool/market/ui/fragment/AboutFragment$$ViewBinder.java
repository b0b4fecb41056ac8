/*
 * Looks up the required view for AboutFragment's title handler and attaches a click listener that
 * holds both this binder and the fragment.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131689595, "method 'onClickTitle'");
    view.setOnClickListener(new AboutTitleClickListener(this,target));
  }

  /**
   * Nothing to clear, since bind stores no view in the target.
   */
  @Override public void unbind(T target) {
  }
}
