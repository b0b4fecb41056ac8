/*
 * Forwards clicks into the register fragment's onClickTitle, with rapid repeat clicks dropped by
 * the Butter Knife debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterTitleClickListener extends DebouncingOnClickListener {
  final RegisterFragment$$ViewBinder viewBinder; final RegisterFragment fragment;

  RegisterTitleClickListener(RegisterFragment$$ViewBinder viewBinder, RegisterFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
