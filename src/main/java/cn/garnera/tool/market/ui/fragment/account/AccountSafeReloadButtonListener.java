/*
 * Forwards a click on its bound view to the account-safety fragment's onClickReload handler.
 * AccountSafeReloadClickListener calls the same handler, so two different views trigger the same
 * reload.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSafeReloadButtonListener extends DebouncingOnClickListener {
  final AccountSafeFragment$$ViewBinder viewBinder;
  final AccountSafeFragment target;

  AccountSafeReloadButtonListener(AccountSafeFragment$$ViewBinder viewBinder,
      AccountSafeFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickReload();
  }
}
