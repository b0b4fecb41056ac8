/*
 * Requests a code for the given phone number under the current session id, off the UI thread. It
 * posts the reply to ValidateMobileGetCodeResult on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class ValidateMobileGetCodeTask implements Runnable {
  final ValidateMobileFragment fragment; final String phone; final MessageDialog loadingDialog;

  ValidateMobileGetCodeTask(ValidateMobileFragment fragment, String phone, MessageDialog loadingDialog) {
    this.fragment = fragment;
    this.phone = phone;
    this.loadingDialog = loadingDialog;
  }

  @Override public final void run() {
    ServerResponse<Void> response =
        AccountApi.sendCode(AppContext.getInstance().getUserInfo().getSessionId(), phone);
    ThreadHelper.postToUiThread(new ValidateMobileGetCodeResult(this, response));
  }
}
