/*
 * Handles, on the UI thread, the server's reply to binding an existing account. It first closes
 * the loading dialog. On success it caches the returned login data, posts a UserInfoEvent and
 * finishes the host activity; on failure it shows a toast.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.event.UserInfoEvent;

final class BindOldUserLoginResult implements Runnable {
  final BindOldUserLoginTask task; final ServerResponse response;

  BindOldUserLoginResult(BindOldUserLoginTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override public final void run() {
    task.loadingDialog.dismiss();
    // Success needs three things: a non-null reply, a true status and non-null data. A true status
    // with null data still takes the failure branch.
    if (response != null && response.status && response.data != null) {// 登录成功
      // save to cache
      UserInfo userInfo = new UserInfo();
      userInfo.saveUserInfo((LoginRet) response.data);

      // send event bus to homepage
      EventBus.getDefault().post(new UserInfoEvent(userInfo));

      task.fragment.hostActivity.finish();
    } else { // 登录失败
      String msg = AppUtils.getStringById(R.string.qq_bind_fail);
      // The server's message replaces the default failure text only when it is non-empty; a null
      // reply keeps the default.
      if (response != null && !TextUtils.isEmpty(response.msg)) {
        msg = response.msg;
      }
      ToastUtils.showToast(task.fragment.hostActivity, msg, Toast.LENGTH_SHORT);
    }
  }
}
