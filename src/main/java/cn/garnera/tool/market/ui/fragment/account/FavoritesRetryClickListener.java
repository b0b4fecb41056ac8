/*
 * Forwards clicks into onClickReload, the same handler the reload listener calls, so the retry and
 * reload views act alike; rapid repeat clicks are debounced.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FavoritesRetryClickListener extends DebouncingOnClickListener {
  final AccountFavoritesFragment$$ViewBinder viewBinder; final AccountFavoritesFragment fragment;

  FavoritesRetryClickListener(AccountFavoritesFragment$$ViewBinder viewBinder, AccountFavoritesFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickReload();
  }
}
