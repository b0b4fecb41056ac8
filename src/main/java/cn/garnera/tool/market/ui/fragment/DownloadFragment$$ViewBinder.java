/*
 * Puts a DownloadFragment's flipper and list views into its fields, and attaches a
 * DownloadTitleClickListener, holding this binder and the target, to the title view. unbind clears
 * the two fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class DownloadFragment$$ViewBinder<T extends DownloadFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewFlipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.app_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.app_list, "field 'mRecyclerView'");
    // The title gets no field, only a listener whose description names onClickTitle.
    view = finder.findRequiredView(source, R.id.main_title, "method 'onClickTitle'");
    view.setOnClickListener(new DownloadTitleClickListener(this, target));
  }

  /**
   * The title listener is not removed; only the two fields are reset.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mRecyclerView = null;
  }
}
