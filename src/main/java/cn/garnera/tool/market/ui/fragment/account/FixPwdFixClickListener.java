/*
 * Forwards clicks into the password fragment's onClickFix, with rapid repeat clicks dropped by the
 * Butter Knife debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FixPwdFixClickListener extends DebouncingOnClickListener {
  final FixPwdFragment$$ViewBinder viewBinder; final FixPwdFragment fragment;

  FixPwdFixClickListener(FixPwdFragment$$ViewBinder viewBinder, FixPwdFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickFix();
  }
}
