/*
 * Forwards a click on its bound view to the bind-new-user fragment's onClickRegister handler. The
 * debouncing base class drops repeat clicks that arrive before it re-enables itself on the main
 * thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BindNewUserRegisterClickListener extends DebouncingOnClickListener {
  final BindNewUserFragment$$ViewBinder viewBinder;
  final BindNewUserFragment target;

  BindNewUserRegisterClickListener(BindNewUserFragment$$ViewBinder viewBinder,
      BindNewUserFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickRegister();
  }
}
