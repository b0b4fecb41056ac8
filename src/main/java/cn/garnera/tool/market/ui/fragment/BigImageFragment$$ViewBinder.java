/*
 * Puts the view_pager view into BigImageFragment's mViewPager field, failing through
 * findRequiredView if the layout lacks it, and sets that field back to null on unbind.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class BigImageFragment$$ViewBinder<T extends BigImageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
