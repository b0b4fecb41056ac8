/*
 * Delivers the fetched login result to the fragment's onLoginResult. QQAuthLoginTask posts it to
 * the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.entity.account.LoginRet;

final class QQAuthLoginResult implements Runnable {
  final QQAuthLoginTask task; final LoginRet result;

  QQAuthLoginResult(QQAuthLoginTask task, LoginRet result) {
    this.task = task;
    this.result = result;
  }

  @Override public final void run() {
    task.fragment.onLoginResult(result);
  }
}
