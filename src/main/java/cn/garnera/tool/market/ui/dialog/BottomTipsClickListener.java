/*
 * Forwards a click on the bottom tips dialog's update button to onClickUpdate. The debouncing base
 * class filters out rapid repeat taps.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BottomTipsClickListener extends DebouncingOnClickListener {
  final BottomTipsDialog$$ViewBinder binder;

  final BottomTipsDialog dialog;

  BottomTipsClickListener(BottomTipsDialog$$ViewBinder binder, BottomTipsDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onClickUpdate();
  }
}
