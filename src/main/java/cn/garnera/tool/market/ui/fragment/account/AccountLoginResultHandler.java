/*
 * Runs on the UI thread with the outcome of a login request. It closes the task's progress dialog,
 * then takes one of two paths. On failure it shows a toast and turns sliding back on in the
 * fragment. On success it turns the returned LoginRet into a saved UserInfo and broadcasts it as a
 * UserInfoEvent on the default EventBus.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;

final class AccountLoginResultHandler implements Runnable {
  final AccountLoginTask task;

  final ServerResponse response;

  AccountLoginResultHandler(AccountLoginTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override
  public final void run() {
    // Dismissed before branching, so the dialog closes on both the failure and success paths.
    task.dialog.dismiss();
    // A null response, a false status or missing data each count as a failed login.
    if (response == null || !response.status || response.data == null) {
      String message = AppUtils.getStringById(R.string.login_fail);
      // A non-empty server message replaces the generic failure text; a null response keeps the
      // generic text.
      if(response!=null&&!TextUtils.isEmpty(response.msg))
      {
        message = response.msg;
      }
      ToastUtils.showToast(task.fragment.hostActivity,message,Toast.LENGTH_SHORT);
      task.fragment.setSlideEnabled(true);
      return;
    }
    // The response is a raw type, so data needs a cast; it must hold a LoginRet or this throws
    // ClassCastException.
    LoginRet loginResult = (LoginRet) response.data;
    UserInfo userInfo = new UserInfo();
    userInfo.saveUserInfo(loginResult);
    EventBus.getDefault().post(new UserInfoEvent(userInfo));
  }
}
