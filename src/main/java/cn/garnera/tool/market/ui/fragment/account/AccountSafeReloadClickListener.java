/*
 * Forwards a click on its bound view to the account-safety fragment's onClickReload handler. It
 * shares that handler with AccountSafeReloadButtonListener, and the debouncing base class filters
 * rapid repeat clicks.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSafeReloadClickListener extends DebouncingOnClickListener {
  final AccountSafeFragment$$ViewBinder viewBinder;
  final AccountSafeFragment target;

  AccountSafeReloadClickListener(AccountSafeFragment$$ViewBinder viewBinder,
      AccountSafeFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickReload();
  }
}
