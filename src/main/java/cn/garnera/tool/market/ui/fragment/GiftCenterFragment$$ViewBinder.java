/*
 * Binds the gift centre's title view, which also acts as the back button, along with its tab strip
 * and view pager into the fragment's fields. Unbind nulls each field so the fragment keeps no
 * views once unbound.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GiftCenterFragment$$ViewBinder<T extends GiftCenterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One view fills the mTvTitle field and also receives the onBackClick listener.
    view = finder.findRequiredView(source, 2131689595, "field 'mTvTitle' and method 'onBackClick'");
    target.mTvTitle = finder.castView(view, 2131689595, "field 'mTvTitle'");
    view.setOnClickListener(new GiftCenterBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131689610, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, 2131689610, "field 'mTabStrip'");
    view = finder.findRequiredView(source, 2131689611, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131689611, "field 'mViewPager'");
  }

  /**
   * Only fields are cleared; the click listener stays on the view, which is discarded along with
   * it.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
