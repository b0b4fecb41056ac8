/*
 * Forwards clicks into the register fragment's onClickRegister, with rapid repeat clicks dropped
 * by the Butter Knife debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterSubmitClickListener extends DebouncingOnClickListener {
  final RegisterFragment$$ViewBinder viewBinder; final RegisterFragment fragment;

  RegisterSubmitClickListener(RegisterFragment$$ViewBinder viewBinder, RegisterFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickRegister();
  }
}
