/*
 * Runs the bind request off the UI thread with the captured account, password, email and code. It
 * then hands the reply to BindOldUserLoginResult on the UI thread, which dismisses the dialog
 * passed in here.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class BindOldUserLoginTask implements Runnable {
  final BindOldUserFragment fragment; final String account; final String password; final String email; final String code; final MessageDialog loadingDialog;

  BindOldUserLoginTask(BindOldUserFragment fragment, String account, String password, String email, String code, MessageDialog loadingDialog) {
    this.fragment = fragment;
    this.account = account;
    this.password = password;
    this.email = email;
    this.code = code;
    this.loadingDialog = loadingDialog;
  }

  @Override public final void run() {
    ServerResponse<LoginRet> ret = AccountApi.qqOldUserBind(account, password, email, code);
    // The task passes itself along so the result can reach its fragment and dialog.
    ThreadHelper.postToUiThread(new BindOldUserLoginResult(this, ret));
  }
}
