/*
 * Forwards a click on the add-to-favorites exit button to the fragment's onClickExit. The
 * debouncing base class filters out rapid repeat taps.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddFavoritesExitClickListener extends DebouncingOnClickListener {
  final AddFavoritesDialogFragment$$ViewBinder binder;

  final AddFavoritesDialogFragment fragment;

  AddFavoritesExitClickListener(AddFavoritesDialogFragment$$ViewBinder binder, AddFavoritesDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickExit();
  }
}
