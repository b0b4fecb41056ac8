/*
 * Sends the current user's session id and user name with the entered code, off the UI thread. It
 * then passes the reply to UserConfirmResult on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class UserConfirmTask implements Runnable {
  final UserConfirmFragment fragment; final String code; final MessageDialog loadingDialog;

  UserConfirmTask(UserConfirmFragment fragment, String code, MessageDialog loadingDialog) {
    this.fragment = fragment;
    this.code = code;
    this.loadingDialog = loadingDialog;
  }

  @Override public final void run() {
    // The user info is fetched once, so the session id and the user name come from the same
    // object.
    UserInfo userInfo = AppContext.getInstance().getUserInfo();
    ServerResponse<Void> response =
        AccountApi.confirmLogin(userInfo.getSessionId(), userInfo.getUserName(), code);
    ThreadHelper.postToUiThread(new UserConfirmResult(this, response));
  }
}
