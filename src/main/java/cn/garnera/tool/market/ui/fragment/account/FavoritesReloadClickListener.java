/*
 * Forwards clicks into the favorites fragment's onClickReload. The Butter Knife debouncing base
 * class drops a click that follows another too closely.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FavoritesReloadClickListener extends DebouncingOnClickListener {
  final AccountFavoritesFragment$$ViewBinder viewBinder; final AccountFavoritesFragment fragment;

  FavoritesReloadClickListener(AccountFavoritesFragment$$ViewBinder viewBinder, AccountFavoritesFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickReload();
  }
}
