/*
 * Binds the gift detail layout's flipper, progress bar, WebView, title, icon, two text lines and
 * download button into the fragment's fields. It also attaches click listeners: the title calls
 * onClickTitle, and the app info area calls onClickApp. A missing required view makes the bind
 * fail.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GiftDetailFragment$$ViewBinder<T extends GiftDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689597, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, 2131689597, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, 2131689699, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131689699, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689639, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131689639, "field 'mWebView'");
    // The title view is both a field and the target of onClickTitle.
    view = finder.findRequiredView(source, 2131689662, "field 'mTvTitle' and method 'onClickTitle'");
    target.mTvTitle = finder.castView(view, 2131689662, "field 'mTvTitle'");
    view.setOnClickListener(new GiftDetailTitleClickListener(this, target));
    view = finder.findRequiredView(source, 2131689686, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, 2131689686, "field 'mIvIcon'");
    view = finder.findRequiredView(source, 2131689701, "field 'mTvMain'");
    target.mTvMain = finder.castView(view, 2131689701, "field 'mTvMain'");
    view = finder.findRequiredView(source, 2131689702, "field 'mTvSecond'");
    target.mTvSecond = finder.castView(view, 2131689702, "field 'mTvSecond'");
    view = finder.findRequiredView(source, 2131689841, "field 'mBtnDown'");
    target.mBtnDown = finder.castView(view, 2131689841, "field 'mBtnDown'");
    // The view bound here only gets a listener; it is not stored in a field.
    view = finder.findRequiredView(source, 2131689700, "method 'onClickApp'");
    view.setOnClickListener(new GiftDetailAppClickListener(this, target));
  }

  /**
   * Nulls every bound field so the fragment keeps no references to destroyed views.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvMain = null;
    target.mTvSecond = null;
    target.mBtnDown = null;
  }
}
