/*
 * Carries the two chosen questions and their answers from the password-protection fragment. run()
 * sends them with the current session id through AccountApi.setQuestion, then posts
 * PwdProtectSubmitResultHandler to the UI thread. That handler reads the fragment and
 * progressDialog held here.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class PwdProtectSubmitTask implements Runnable {
  final AccountPwdProtectFragment fragment;

  final String answer1;

  final String answer2;

  final String question1;

  final String question2;

  final MessageDialog progressDialog;

  PwdProtectSubmitTask(AccountPwdProtectFragment fragment, String answer1, String answer2, String question1, String question2, MessageDialog progressDialog) {
    this.fragment = fragment;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.question1 = question1;
    this.question2 = question2;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    // AppContext must hold user info here, since a null from getUserInfo() throws before any
    // request. The answers are passed first, then the questions, in the same order as the
    // constructor.
    ServerResponse<Void> response = AccountApi.setQuestion(AppContext.getInstance().getUserInfo().getSessionId(),answer1, answer2, question1, question2);
    ThreadHelper.postToUiThread(new PwdProtectSubmitResultHandler(this,response));
  }
}
