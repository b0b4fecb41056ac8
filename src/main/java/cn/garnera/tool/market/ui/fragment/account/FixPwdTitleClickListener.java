/*
 * Forwards clicks into the password fragment's onClickTitle, with rapid repeat clicks dropped by
 * the Butter Knife debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FixPwdTitleClickListener extends DebouncingOnClickListener {
  final FixPwdFragment$$ViewBinder viewBinder; final FixPwdFragment fragment;

  FixPwdTitleClickListener(FixPwdFragment$$ViewBinder viewBinder, FixPwdFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
