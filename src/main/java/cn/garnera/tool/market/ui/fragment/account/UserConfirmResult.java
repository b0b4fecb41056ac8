/*
 * Closes the loading dialog on the UI thread. On a true status it opens the next screen, chosen by
 * the fragment's confirm type, then finishes the host activity. Any other outcome, a null reply
 * included, shows a fixed failure toast.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.widget.Toast;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.utils.Navigator;

final class UserConfirmResult implements Runnable {
  final UserConfirmTask task; final ServerResponse response;

  UserConfirmResult(UserConfirmTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override public final void run() {
    task.loadingDialog.dismiss();

    if (response != null && response.status) {// 操作成功
      // 根据验证用户类型跳转
      if (task.fragment.confirmType == 2) {// 未绑密保
        Navigator.openPwdProtect(task.fragment.hostActivity, task.fragment.questions,
            0, 0, 2);
      } else {// 未绑手机
        Navigator.openValidateMobileBind(task.fragment.hostActivity);
      }
      task.fragment.hostActivity.finish();
    } else {// 操作失败
      // Unlike the other results here, the server's message is never shown.
      ToastUtils.showToast(task.fragment.hostActivity, R.string.confirm_user_fail,
          Toast.LENGTH_SHORT);
    }
  }
}
