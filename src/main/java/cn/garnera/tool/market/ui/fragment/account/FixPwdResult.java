/*
 * Reports the password change on the UI thread after dismissing the loading dialog. A true status
 * shows a success toast and finishes the host activity. Otherwise it toasts the server's message
 * or a default failure text.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class FixPwdResult implements Runnable {
  final FixPwdTask task; final ServerResponse response;

  FixPwdResult(FixPwdTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override public final void run() {
    task.loadingDialog.dismiss();

    String msg = AppUtils.getStringById(R.string.fix_pwd_fail);
    boolean success = false;

    if (response != null) {
      if (response.status) {
        ToastUtils.showToast(task.fragment.hostActivity, R.string.fix_pwd_success, Toast.LENGTH_SHORT);
        task.fragment.hostActivity.finish();
        success = true;
      } else if (!TextUtils.isEmpty(response.msg)) {
        msg = response.msg;
      }
    }

    // success is set only in the true-status branch, so a null reply also ends up here, with the
    // default message.
    if (!success) {
      ToastUtils.showToast(task.fragment.hostActivity, msg, Toast.LENGTH_SHORT);
    }
  }
}
