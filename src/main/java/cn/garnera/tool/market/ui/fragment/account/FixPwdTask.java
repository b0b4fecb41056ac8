/*
 * Sends the old and new passwords together with the current session id, off the UI thread. It then
 * passes the reply to FixPwdResult on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class FixPwdTask implements Runnable {
  final FixPwdFragment fragment; final String oldPassword; final String newPassword; final MessageDialog loadingDialog;

  FixPwdTask(FixPwdFragment fragment, String oldPassword, String newPassword, MessageDialog loadingDialog) {
    this.fragment = fragment;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
    this.loadingDialog = loadingDialog;
  }

  @Override public final void run() {
    // The session id is read when the task runs, not when it is built, so it belongs to whoever is
    // logged in at that moment.
    ServerResponse<Void> response = AccountApi.changePassword(AppContext.getInstance()
        .getUserInfo()
        .getSessionId(), oldPassword, newPassword);
    ThreadHelper.postToUiThread(new FixPwdResult(this, response));
  }
}
