/*
 * Forwards a click on the bound view to AccountPwdProtectFragment.onClickSetting through Butter
 * Knife's debounced listener, which ignores repeat clicks until its re-enable callback runs on the
 * main thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PwdProtectSettingClickListener extends DebouncingOnClickListener {
  final AccountPwdProtectFragment$$ViewBinder binder;
  final AccountPwdProtectFragment fragment;

  PwdProtectSettingClickListener(AccountPwdProtectFragment$$ViewBinder binder, AccountPwdProtectFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickSetting();
  }
}
