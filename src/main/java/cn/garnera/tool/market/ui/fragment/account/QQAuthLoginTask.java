/*
 * Fetches login data for the token through the fragment, off the UI thread. It then hands the data
 * to QQAuthLoginResult on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class QQAuthLoginTask implements Runnable {
  final QQAuthFragment fragment; final MessageDialog loadingDialog; final String token;

  QQAuthLoginTask(QQAuthFragment fragment, MessageDialog loadingDialog, String token) {
    this.fragment = fragment;
    this.loadingDialog = loadingDialog;
    this.token = token;
  }

  @Override public final void run() {
    LoginRet result = fragment.fetchLoginRet(loadingDialog, token);

    // If the dialog was closed in the meantime, the result is dropped and onLoginResult is never
    // called.
    if (loadingDialog.isShowing()) {
      ThreadHelper.postToUiThread(new QQAuthLoginResult(this, result));
    }
  }
}
