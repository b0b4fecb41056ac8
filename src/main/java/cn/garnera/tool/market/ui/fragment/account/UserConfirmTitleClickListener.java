/*
 * Forwards clicks into the confirm fragment's onClickTitle. The Butter Knife debouncing base class
 * drops a click that follows another too closely.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserConfirmTitleClickListener extends DebouncingOnClickListener {
  final UserConfirmFragment$$ViewBinder viewBinder; final UserConfirmFragment fragment;

  UserConfirmTitleClickListener(UserConfirmFragment$$ViewBinder viewBinder, UserConfirmFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
