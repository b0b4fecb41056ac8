/*
 * Debounced click handler that passes a click on the update layout to the bound fragment's
 * onClickLayoutUpdate, ignoring which view was clicked.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AppDetailLayoutClickListener extends DebouncingOnClickListener {
  final AppDetailFragment$$ViewBinder target;

  final AppDetailFragment fragment;

  AppDetailLayoutClickListener(AppDetailFragment$$ViewBinder target, AppDetailFragment fragment) {
    this.target = target;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickLayoutUpdate();
  }
}
