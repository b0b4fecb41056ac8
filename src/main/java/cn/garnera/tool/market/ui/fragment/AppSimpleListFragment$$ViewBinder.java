/*
 * Binds AppSimpleListFragment's title text view and puts a click listener on the same view; unbind
 * clears only the field.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AppSimpleListFragment$$ViewBinder<T extends AppSimpleListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the onClickTitle handler, so the listener goes on the
    // view that was cast.
    view = (View) finder.findRequiredView(source, 2131689595, "field 'mTvTitle' and method 'onClickTitle'");
    target.mTvTitle = (TextView) finder.castView(view, 2131689595, "field 'mTvTitle'");
    view.setOnClickListener(new TitleClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
  }
}
