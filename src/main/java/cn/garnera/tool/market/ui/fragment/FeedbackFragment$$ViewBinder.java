/*
 * Binds the feedback screen's back and send views to the fragment's onClickBack and onClickSend
 * handlers, failing the bind if either view is missing. Unbind clears nothing because no view
 * fields are kept.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689595, "method 'onClickBack'");
    view.setOnClickListener(new FeedbackBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131689696, "method 'onClickSend'");
    view.setOnClickListener(new FeedbackSendClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
