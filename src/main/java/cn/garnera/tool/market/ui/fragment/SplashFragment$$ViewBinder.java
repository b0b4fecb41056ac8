/*
 * Binds the splash ad image and the skip button to the fragment's fields, and makes each view
 * forward clicks to the fragment through SplashAdClickListener and SplashSkipClickListener. unbind
 * clears both fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.ui.widget.SkipView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each of these views is both stored in a field and given a listener, so a single lookup
    // serves both bindings.
    view = finder.findRequiredView(source, 2131689820, "field 'mIvAd' and method 'onClickAd'");
    target.mIvAd = finder.castView(view, 2131689820, "field 'mIvAd'");
    view.setOnClickListener(new SplashAdClickListener(this, target));
    view = finder.findRequiredView(source, 2131689821, "field 'mBtnSkip' and method 'onClickSkip'");
    target.mBtnSkip = finder.castView(view, 2131689821, "field 'mBtnSkip'");
    view.setOnClickListener(new SplashSkipClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mIvAd = null;
    target.mBtnSkip = null;
  }
}
