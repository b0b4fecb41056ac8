/*
 * Handles the avatar upload response on the UI thread, dismissing the progress dialog in every
 * case. On failure, a toast shows the server message or a fallback string. On success, the
 * returned URL is shown in the avatar view, stored on the current user info and broadcast as a
 * TextEvent.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.event.TextEvent;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UploadPicRet;

final class AccountSettingUploadResultRunnable implements Runnable {

    final AccountSettingUploadRunnable uploadRunnable;
    final ServerResponse serverResponse;

    AccountSettingUploadResultRunnable(AccountSettingUploadRunnable accountsettinguploadrunnable, ServerResponse serverresponse) {
        uploadRunnable = accountsettinguploadrunnable;
        serverResponse = serverresponse;
    }

    @Override
    public final void run() {
        uploadRunnable.dialog.dismiss();
        // A null response and a status of false fail alike, and the success branch assumes data is
        // an UploadPicRet.
        if (serverResponse == null || !serverResponse.status) {
            String s = AppUtils.getStringById(0x7f0a0168);
            if (serverResponse != null && !TextUtils.isEmpty(serverResponse.msg))
                s = serverResponse.msg;
            ToastUtils.showToast(uploadRunnable.fragment.hostActivity, s, Toast.LENGTH_SHORT);
        } else {
            uploadRunnable.fragment.mIvUser.setImageURI(Uri.parse(((UploadPicRet) serverResponse.data).url));
            AppContext.getInstance().getUserInfo().setPic(((UploadPicRet) serverResponse.data).url);
            // Subscribers elsewhere receive the new avatar URL through this event.
            de.greenrobot.event.EventBus.getDefault().post(new TextEvent(((UploadPicRet) serverResponse.data).url));
        }
    }
}
