/*
 * Finishes a profile save on the UI thread by closing the progress dialog first. A failed response
 * then shows an error toast. A successful one copies the saved fields into the fragment's
 * userDetail and shows a confirmation toast.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class AccountSettingSaveResultRunnable implements Runnable {

    final AccountSettingSaveRunnable saveRunnable;
    final ServerResponse serverResponse;

    AccountSettingSaveResultRunnable(AccountSettingSaveRunnable accountsettingsaverunnable, ServerResponse serverresponse) {
        saveRunnable = accountsettingsaverunnable;
        serverResponse = serverresponse;
    }

    @Override
    public final void run() {
        saveRunnable.dialog.dismiss();
        // A null response or a status of false means failure. The resource string is the fallback,
        // and a non-empty server msg replaces it.
        if (serverResponse == null || !serverResponse.status) {
            String s = AppUtils.getStringById(0x7f0a00bc);
            if (serverResponse != null && !TextUtils.isEmpty(serverResponse.msg))
                s = serverResponse.msg;
            ToastUtils.showToast(saveRunnable.fragment.hostActivity, s, Toast.LENGTH_SHORT);
        } else {
            // The values that were sent are written back only on success, so userDetail keeps
            // matching the server. userDetail must already be loaded at this point.
            saveRunnable.fragment.userDetail.real_name = saveRunnable.realName;
            saveRunnable.fragment.userDetail.birthday = saveRunnable.birthday;
            saveRunnable.fragment.userDetail.sex = saveRunnable.sex;
            saveRunnable.fragment.userDetail.contact_email = saveRunnable.contactEmail;
            ToastUtils.show(saveRunnable.fragment.hostActivity, 0x7f0a0138, Toast.LENGTH_SHORT);
        }
    }
}
