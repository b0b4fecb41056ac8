/*
 * Forwards a click on its bound view to the agreement fragment's onClickTitle handler. The
 * debouncing base class drops repeat clicks that arrive before it re-enables itself on the main
 * thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AgreementTitleClickListener extends DebouncingOnClickListener {
  final AgreementFragment$$ViewBinder viewBinder;
  final AgreementFragment target;

  AgreementTitleClickListener(AgreementFragment$$ViewBinder viewBinder,
      AgreementFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickTitle();
  }
}
