/*
 * Loads the signed-in user's profile details from the account API and stores them on the settings
 * fragment. It also copies the avatar URL into the saved user info and asks the fragment to rebind
 * its views. Any failure becomes a short toast, and whichever branch runs, the loading indicator
 * is hidden at the end.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserDetailInfo;

final class AccountSettingLoadRunnable implements Runnable {

    final AccountSettingFragment fragment;

    AccountSettingLoadRunnable(AccountSettingFragment accountsettingfragment) {
        fragment = accountsettingfragment;
    }

    @Override
    public final void run() {
        // This is the fallback error text, and a non-empty server msg replaces it. For example,
        // status false with msg "" shows this string, while msg "busy" shows "busy".
        String s = AppUtils.getStringById(0x7f0a00bc);
        if (AppContext.getInstance().getUserInfo() != null) {
            ServerResponse serverresponse = AccountApi.getUserInfo(AppContext.getInstance().getUserInfo().getSessionId());
            // A response counts as failed when it is null, has a status of false or carries no
            // data.
            if (serverresponse == null || !serverresponse.status || serverresponse.data == null) {
                if (serverresponse != null && !TextUtils.isEmpty(serverresponse.msg))
                    s = serverresponse.msg;
                ToastUtils.showToast(fragment.hostActivity, s, Toast.LENGTH_SHORT);
            } else {
                // userDetail is set before the refresh runnable is handed off, so bindUserDetail
                // reads the new data. The picture URL is saved so the stored user matches the
                // server.
                fragment.userDetail = (UserDetailInfo) serverresponse.data;
                AppContext.getInstance().getUserInfo().setPic(fragment.userDetail.figureurl);
                AppContext.getInstance().getUserInfo().saveUserInfo();
                ThreadHelper.runOnUiThread(new AccountSettingRefreshRunnable(this));
            }
        } else {
            // This branch runs when no user is signed in, and no request is made.
            String s1 = AppUtils.getStringById(0x7f0a00c2);
            ToastUtils.showToast(fragment.hostActivity, s1, Toast.LENGTH_SHORT);
        }
        fragment.hideLoading();
    }
}
