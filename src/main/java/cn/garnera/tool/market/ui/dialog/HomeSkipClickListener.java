/*
 * Forwards a click on the recommendation dialog's skip button to onClickSkip. The debouncing base
 * class filters out rapid repeat taps.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HomeSkipClickListener extends DebouncingOnClickListener {
  final HomeRecommendDialog$$ViewBinder binder;

  final HomeRecommendDialog dialog;

  HomeSkipClickListener(HomeRecommendDialog$$ViewBinder binder, HomeRecommendDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onClickSkip();
  }
}
