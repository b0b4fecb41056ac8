/*
 * Registers a new account with the given username and password. A true status with login data
 * caches the user, posts a UserInfoEvent and queues finishing the host activity. Any other outcome
 * shows a toast with the server's message or a default failure text. The loading dialog is
 * dismissed last, through RegisterDismissTask, on every path.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class RegisterTask implements Runnable {
  final RegisterFragment fragment; final String username; final String password; final MessageDialog loadingDialog;

  RegisterTask(RegisterFragment fragment, String username, String password, MessageDialog loadingDialog) {
    this.fragment = fragment;
    this.username = username;
    this.password = password;
    this.loadingDialog = loadingDialog;
  }

  /**
   * Runs on the calling worker thread: the network call, the cache write and the event happen
   * here; finish() and the dialog go to the UI thread.
   */
  @Override public final void run() {
    ServerResponse<LoginRet> response = AccountApi.register(username, password);

    // The default text stays when the reply is null or its message is empty.
    String msg = AppUtils.getStringById(R.string.register_fail);
    boolean success = false;

    if (response != null) {
      LoginRet ret = response.data;
      // A true status with null data fails this test and falls to the else-if, so it can still
      // show the server's message.
      if (response.status && ret != null) {
        // save to cache
        UserInfo userInfo = new UserInfo();
        userInfo.saveUserInfo(ret);

        // send event bus to homepage
        EventBus.getDefault().post(new UserInfoEvent(userInfo));

        ThreadHelper.postToUiThread(fragment.hostActivity::finish);

        // Set only here; any path that skips this branch leads to the toast below.
        success = true;
      } else if (!TextUtils.isEmpty(response.msg)) {
        msg = response.msg;
      }
    }

    if (!success) {
      ToastUtils.showToast(fragment.hostActivity, msg, Toast.LENGTH_SHORT);
    }
    ThreadHelper.runOnUiThread(new RegisterDismissTask(this));
  }
}
