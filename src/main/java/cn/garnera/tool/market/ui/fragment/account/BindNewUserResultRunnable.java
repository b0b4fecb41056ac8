/*
 * Finishes new-user registration on the UI thread. The dialog is dismissed and failures show a
 * toast. On success, the returned login data is saved into a new UserInfo, broadcast in a
 * UserInfoEvent, and the host activity is closed.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;

final class BindNewUserResultRunnable implements Runnable {

    final BindNewUserRegisterRunnable registerRunnable;
    final ServerResponse response;

    BindNewUserResultRunnable(BindNewUserRegisterRunnable bindnewuserregisterrunnable, ServerResponse serverresponse) {
        registerRunnable = bindnewuserregisterrunnable;
        response = serverresponse;
    }

    @Override
    public final void run() {
        registerRunnable.dialog.dismiss();
        // Missing data also counts as failure, so a success status without a LoginRet still shows
        // the error toast, using the server msg when it is non-empty.
        if (response == null || !response.status || response.data == null) {
            String s = AppUtils.getStringById(0x7f0a0030);
            if (response != null && !TextUtils.isEmpty(response.msg))
                s = response.msg;
            ToastUtils.showToast(registerRunnable.fragment.hostActivity, s, Toast.LENGTH_SHORT);
        } else {
            UserInfo userinfo = new UserInfo();
            // saveUserInfo is called before the event is posted and before the activity finishes,
            // so subscribers get the object only after it has been filled from the login data.
            userinfo.saveUserInfo((LoginRet) response.data);
            de.greenrobot.event.EventBus.getDefault().post(new UserInfoEvent(userinfo));
            registerRunnable.fragment.hostActivity.finish();
        }
    }
}
