/*
 * Forwards a click on its bound view to the account-safety fragment's onClickSetNet handler. The
 * debouncing base class drops repeat clicks that arrive before it re-enables itself on the main
 * thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSafeSetNetClickListener extends DebouncingOnClickListener {
  final AccountSafeFragment$$ViewBinder viewBinder;
  final AccountSafeFragment target;

  AccountSafeSetNetClickListener(AccountSafeFragment$$ViewBinder viewBinder,
      AccountSafeFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickSetNet();
  }
}
