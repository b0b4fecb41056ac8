/*
 * Relays each checked-state change of the bound button to the favorites fragment's onCheckChanged.
 * It passes neither the button nor the new state, and it does no debouncing.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.widget.CompoundButton;

final class FavoritesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final AccountFavoritesFragment$$ViewBinder viewBinder; final AccountFavoritesFragment fragment;

  FavoritesCheckedChangeListener(AccountFavoritesFragment$$ViewBinder viewBinder, AccountFavoritesFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    fragment.onCheckChanged();
  }
}
