/*
 * Forwards clicks into the auth fragment's onClickTitle, with rapid repeat clicks dropped by the
 * Butter Knife debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QQAuthTitleClickListener extends DebouncingOnClickListener {
  final QQAuthFragment$$ViewBinder viewBinder; final QQAuthFragment fragment;

  QQAuthTitleClickListener(QQAuthFragment$$ViewBinder viewBinder, QQAuthFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
