/*
 * Background half of login: run() calls AccountApi.login with the stored credentials, then posts
 * AccountLoginResultHandler to the UI thread. That handler reads this task's fragment and dialog
 * fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class AccountLoginTask implements Runnable {
  final AccountLoginFragment fragment;

  final String username;

  final String password;

  final MessageDialog dialog;

  AccountLoginTask(AccountLoginFragment fragment, String username, String password, MessageDialog dialog) {
    this.fragment = fragment;
    this.username = username;
    this.password = password;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // The response is passed on unchecked; the handler treats a null response as a failed login.
    ServerResponse<LoginRet> response = AccountApi.login(username, password);
    ThreadHelper.postToUiThread(new AccountLoginResultHandler(this, response));
  }
}
