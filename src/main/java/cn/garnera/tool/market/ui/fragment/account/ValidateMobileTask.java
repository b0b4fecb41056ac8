/*
 * Submits the phone check off the UI thread and posts the reply to ValidateMobileResult on the UI
 * thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class ValidateMobileTask implements Runnable {
  final ValidateMobileFragment fragment; final String phone; final String code; final MessageDialog loadingDialog;

  ValidateMobileTask(ValidateMobileFragment fragment, String phone, String code, MessageDialog loadingDialog) {
    this.fragment = fragment;
    this.phone = phone;
    this.code = code;
    this.loadingDialog = loadingDialog;
  }

  @Override public final void run() {
    // Type 1 binds the phone using the number and the code. Every other type only verifies the
    // code under the session and sends no number. ValidateMobileResult branches on the same type
    // field.
    ServerResponse<Void> response = (fragment.type == 1)
        ? AccountApi.bindTel(AppContext.getInstance().getUserInfo().getSessionId(), phone, code)
        : AccountApi.verifyTel(AppContext.getInstance().getUserInfo().getSessionId(), code);
    ThreadHelper.postToUiThread(new ValidateMobileResult(this, response));
  }
}
