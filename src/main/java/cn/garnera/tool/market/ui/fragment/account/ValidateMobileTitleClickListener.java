/*
 * Forwards clicks into the phone fragment's onClickTitle. The Butter Knife debouncing base class
 * drops a click that follows another too closely.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ValidateMobileTitleClickListener extends DebouncingOnClickListener {
  final ValidateMobileFragment$$ViewBinder viewBinder; final ValidateMobileFragment fragment;

  ValidateMobileTitleClickListener(ValidateMobileFragment$$ViewBinder viewBinder, ValidateMobileFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
