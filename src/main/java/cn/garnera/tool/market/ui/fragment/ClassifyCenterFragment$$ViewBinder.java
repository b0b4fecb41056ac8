/*
 * Connects a ClassifyCenterFragment to its layout. bind casts each required view into its field
 * and attaches listeners for the title, search, reload, retry and network-settings views. Each
 * listener holds this binder and the target. unbind clears the seven fields that bind set.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class ClassifyCenterFragment$$ViewBinder<T extends ClassifyCenterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewFlipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    // The title view is both a field and a click source; its description names onBackClick.
    view = finder.findRequiredView(source, R.id.main_title, "field 'mTvTitle' and method 'onBackClick'");
    target.mTvTitle = finder.castView(view, R.id.main_title, "field 'mTvTitle'");
    view.setOnClickListener(new ClassifyBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.games_list_view, "field 'mGamesListView'");
    target.mGamesListView = finder.castView(view, R.id.games_list_view, "field 'mGamesListView'");
    view = finder.findRequiredView(source, R.id.softs_list_view, "field 'mSoftsListView'");
    target.mSoftsListView = finder.castView(view, R.id.softs_list_view, "field 'mSoftsListView'");
    // The search view is both a field and a click source; its description names onSearchClick.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchBtn' and method 'onSearchClick'");
    target.mSearchBtn = finder.castView(view, R.id.search, "field 'mSearchBtn'");
    view.setOnClickListener(new ClassifySearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.list, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.list, "field 'mListLayout'");
    // The description strings name onClickReload for both btn_reload and tv_retry, so either view
    // leads to the same reload.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClickReload'");
    view.setOnClickListener(new ClassifyReloadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_retry, "method 'onClickReload'");
    view.setOnClickListener(new ClassifyRetryClickListener(this, target));
    // The network-settings view gets only a listener and no field.
    view = finder.findRequiredView(source, R.id.btn_set_net, "method 'onClickSetNet'");
    view.setOnClickListener(new ClassifySetNetClickListener(this, target));
  }

  /**
   * Only fields are cleared; listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mRefreshLayout = null;
    target.mTvTitle = null;
    target.mGamesListView = null;
    target.mSoftsListView = null;
    target.mSearchBtn = null;
    target.mListLayout = null;
  }
}
