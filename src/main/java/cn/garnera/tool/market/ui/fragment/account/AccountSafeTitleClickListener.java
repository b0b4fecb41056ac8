/*
 * Forwards a click on its bound view to the account-safety fragment's onClickTitle handler. The
 * debouncing base class drops repeat clicks that arrive before it re-enables itself on the main
 * thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSafeTitleClickListener extends DebouncingOnClickListener {
  final AccountSafeFragment$$ViewBinder viewBinder;
  final AccountSafeFragment target;

  AccountSafeTitleClickListener(AccountSafeFragment$$ViewBinder viewBinder,
      AccountSafeFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickTitle();
  }
}
