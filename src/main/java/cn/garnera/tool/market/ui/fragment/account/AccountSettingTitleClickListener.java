/*
 * Forwards a click on its bound view to the settings fragment's onClickTitle handler. The
 * debouncing base class drops repeat clicks that arrive before it re-enables itself on the main
 * thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSettingTitleClickListener extends DebouncingOnClickListener {
  final AccountSettingFragment$$ViewBinder viewBinder;
  final AccountSettingFragment target;

  AccountSettingTitleClickListener(AccountSettingFragment$$ViewBinder viewBinder,
      AccountSettingFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickTitle();
  }
}
