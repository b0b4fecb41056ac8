/*
 * Forwards a click on the bound view to AccountBindFragment.onClickTitle; the Butter Knife base
 * class drops further clicks until its re-enable callback runs on the main thread, so rapid double
 * taps call it once.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountBindTitleClickListener extends DebouncingOnClickListener {
  /**
   * Stored at construction but not read by doClick; only the fragment is called.
   */
  final AccountBindFragment$$ViewBinder binder;
  final AccountBindFragment fragment;

  AccountBindTitleClickListener(AccountBindFragment$$ViewBinder binder, AccountBindFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
