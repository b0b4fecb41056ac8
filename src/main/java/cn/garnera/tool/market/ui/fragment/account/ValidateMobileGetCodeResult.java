/*
 * Dismisses the loading dialog on the UI thread. A true status starts the fragment's countdown;
 * anything else shows a toast with the server's message or a default text.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class ValidateMobileGetCodeResult implements Runnable {
  final ValidateMobileGetCodeTask task; final ServerResponse response;

  ValidateMobileGetCodeResult(ValidateMobileGetCodeTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override public final void run() {
    task.loadingDialog.dismiss();

    String msg = AppUtils.getStringById(R.string.send_code_fail);
    if (response != null && response.status) {
      // 获取验证码成功
      task.fragment.startCountdown();
    } else {
      // A null reply, or a reply whose message is empty, keeps the default text.
      if (response != null && !TextUtils.isEmpty(response.msg)) {
        msg = response.msg;
      }
      ToastUtils.showToast(task.fragment.hostActivity, msg, Toast.LENGTH_SHORT);
    }
  }
}
