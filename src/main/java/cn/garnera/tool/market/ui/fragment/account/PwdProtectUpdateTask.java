/*
 * Holds the same data as the submit task but checks the answers through AccountApi.verifyQuestion
 * instead of setting them. It then hands the response, together with this task, to
 * BindResultRunnable on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class PwdProtectUpdateTask implements Runnable {
  final AccountPwdProtectFragment fragment;

  final String answer1;

  final String answer2;

  final String question1;

  final String question2;

  final MessageDialog progressDialog;

  PwdProtectUpdateTask(AccountPwdProtectFragment fragment, String answer1, String answer2, String question1, String question2, MessageDialog progressDialog) {
    this.fragment = fragment;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.question1 = question1;
    this.question2 = question2;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    // AppContext must hold user info, because the session id is read through getUserInfo() without
    // a null check.
    ServerResponse<Void> response = AccountApi.verifyQuestion(AppContext.getInstance().getUserInfo().getSessionId(),answer1, answer2, question1, question2);
    // The response may be null and is passed on as is; this task gives the runnable access to the
    // fragment and progressDialog.
    ThreadHelper.postToUiThread(new BindResultRunnable(this,response));
  }
}
