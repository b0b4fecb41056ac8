/*
 * Dismisses the register task's loading dialog; RegisterTask queues it to the UI thread as its
 * last step.
 */
package cn.garnera.tool.market.ui.fragment.account;

final class RegisterDismissTask implements Runnable {
  final RegisterTask task;

  RegisterDismissTask(RegisterTask task) {
    this.task = task;
  }

  @Override public final void run() {
    task.loadingDialog.dismiss();
  }
}
