/*
 * Handles the password-protection update response from PwdProtectUpdateTask on the UI thread,
 * always dismissing the progress dialog first. A failure shows a toast with the server message or
 * a fallback string. Success closes the host activity and opens the password-protection page with
 * the fragment's questions.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.utils.Navigator;

final class BindResultRunnable implements Runnable {

    final PwdProtectUpdateTask task;
    final ServerResponse response;

    BindResultRunnable(PwdProtectUpdateTask pwdprotectupdatetask, ServerResponse serverresponse) {
        task = pwdprotectupdatetask;
        response = serverresponse;
    }

    @Override
    public final void run() {
        task.progressDialog.dismiss();
        String s = AppUtils.getStringById(0x7f0a003b);
        if (response == null || !response.status) {
            if (response != null && !TextUtils.isEmpty(response.msg))
                s = response.msg;
            ToastUtils.showToast(task.fragment.hostActivity, s, Toast.LENGTH_SHORT);
        } else {
            // finish only schedules the activity to close, so the same activity can still serve as
            // the context for the Navigator call that follows.
            task.fragment.hostActivity.finish();
            Navigator.openPwdProtect(task.fragment.hostActivity, task.fragment.mQuestions, -1, -1, 2);
        }
    }
}
