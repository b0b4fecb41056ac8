/*
 * Forwards clicks into the favorites fragment's onClickBottom. The Butter Knife debouncing base
 * class drops a click that follows another too closely.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FavoritesBottomClickListener extends DebouncingOnClickListener {
  final AccountFavoritesFragment$$ViewBinder viewBinder; final AccountFavoritesFragment fragment;

  FavoritesBottomClickListener(AccountFavoritesFragment$$ViewBinder viewBinder, AccountFavoritesFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickBottom();
  }
}
