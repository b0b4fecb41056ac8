/*
 * Forwards a click on the add-to-favorites to-look button to the fragment's onClickToLook. The
 * debouncing base class filters out rapid repeat taps.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddFavoritesLookClickListener extends DebouncingOnClickListener {
  final AddFavoritesDialogFragment$$ViewBinder binder;

  final AddFavoritesDialogFragment fragment;

  AddFavoritesLookClickListener(AddFavoritesDialogFragment$$ViewBinder binder, AddFavoritesDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickToLook();
  }
}
