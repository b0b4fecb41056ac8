/*
 * Connects an AppUpdateFragment to its layout. bind looks up each view by resource id in the
 * source and casts it into the matching field of the target. For the update-all, reload, retry and
 * network-settings views it also attaches a listener object that holds both this binder and the
 * target. findRequiredView fails when an id is absent, and its description string names the field
 * or method involved. unbind clears the fields afterwards.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class AppUpdateFragment$$ViewBinder<T extends AppUpdateFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewFlipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.app_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.app_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    // The update-all view gets both a field and a click listener, so the same lookup result is
    // reused for both.
    view = finder.findRequiredView(source, R.id.btn_update_all, "field 'mUpdateAllButton' and method 'onClickUpdateAll'");
    target.mUpdateAllButton = finder.castView(view, R.id.btn_update_all, "field 'mUpdateAllButton'");
    view.setOnClickListener(new UpdateAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClickReload'");
    view.setOnClickListener(new ReloadClickListener(this, target));
    // The description string names onClickReload for both btn_reload and tv_retry, so either view
    // leads to a reload.
    view = finder.findRequiredView(source, R.id.tv_retry, "method 'onClickReload'");
    view.setOnClickListener(new RetryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_set_net, "method 'onClickSetNet'");
    view.setOnClickListener(new SetNetClickListener(this, target));
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mRecyclerView = null;
    target.mLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mUpdateAllButton = null;
  }
}
