/*
 * UI-thread follow-up to PwdProtectSubmitTask that first closes the progress dialog. When the
 * status is true, it shows a success toast, posts a PositionEvent with both chosen question
 * positions and finishes the host activity. Otherwise it shows the server's message, or a default
 * failure text when there is none.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.PositionEvent;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class PwdProtectSubmitResultHandler implements Runnable {
  final PwdProtectSubmitTask task;

  final ServerResponse response;

  PwdProtectSubmitResultHandler(PwdProtectSubmitTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override
  public final void run() {
    task.progressDialog.dismiss();
    // Prepared before the branch, but only the failure path uses it.
    String message = AppUtils.getStringById(R.string.question_submit_fail);
    if (response != null && response.status) {
      ToastUtils.show(task.fragment.hostActivity, R.string.question_submit_success, Toast.LENGTH_SHORT);
      // The selections are stored 0-based and sent 1-based, so picking the first entry (index 0)
      // sends 1. The event is posted before finish() closes the activity.
      EventBus.getDefault().post(new PositionEvent(task.fragment.mSelected1+1, task.fragment.mSelected2+1));
      task.fragment.hostActivity.finish();
    }
    else{
      // A null response also lands here and gets the default text.
      if(response!=null&&!TextUtils.isEmpty(response.msg))
      {
        message = response.msg;
      }
      ToastUtils.showToast(task.fragment.hostActivity,message, Toast.LENGTH_SHORT);
    }

  }
}
