/*
 * Fills LoadingFooter's spinner and text fields from a view tree by id, and clears them again on
 * unbind so the footer holds no views afterwards.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.view.View;

import butterknife.ButterKnife;

public class LoadingFooter$$ViewBinder<T extends LoadingFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the view is absent.
    view = finder.findRequiredView(source, 2131689699, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131689699, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689734, "field 'mTextView'");
    target.mTextView = finder.castView(view, 2131689734, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mTextView = null;
  }
}
