/*
 * Forwards clicks into the bind fragment's onClickRegister. The Butter Knife debouncing base class
 * drops a click that follows another too closely.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OldUserRegisterClickListener extends DebouncingOnClickListener {
  final BindOldUserFragment$$ViewBinder viewBinder; final BindOldUserFragment fragment;

  OldUserRegisterClickListener(BindOldUserFragment$$ViewBinder viewBinder, BindOldUserFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickRegister();
  }
}
