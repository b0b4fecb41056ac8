/*
 * Binds the web page screen's progress bar, web view, title and bottom app panel to fragment
 * fields. It routes title clicks to the fragment through TitleClickListener2. unbind nulls all
 * four fields but leaves the listener on the title view.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.ui.widget.controller.WebPageBottomApp;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WebPageFragment$$ViewBinder<T extends WebPageFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689699, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131689699, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689639, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131689639, "field 'mWebView'");
    // The title is the only view here with a click handler. It is stored and wired from the same
    // lookup.
    view = finder.findRequiredView(source, 2131689662, "field 'mTvTitle' and method 'onClickTitle'");
    target.mTvTitle = finder.castView(view, 2131689662, "field 'mTvTitle'");
    view.setOnClickListener(new TitleClickListener2(this, target));
    view = finder.findRequiredView(source, 2131689700, "field 'mLayoutApp'");
    target.mLayoutApp = finder.castView(view, 2131689700, "field 'mLayoutApp'");
  }

  @Override
  public void unbind(T target) {
    target.mProgressBar = null;
    target.mWebView = null;
    target.mTvTitle = null;
    target.mLayoutApp = null;
  }
}
