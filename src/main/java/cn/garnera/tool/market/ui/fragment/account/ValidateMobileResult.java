/*
 * Dismisses the loading dialog on the UI thread, then acts on the reply according to the
 * fragment's type. For type 1 it shows a success toast, posts a PackageEvent carrying the phone
 * and finishes the activity. For any other type it finishes the activity and opens the phone
 * binding screen. A failed or null reply toasts the server's message or the default text.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.event.PackageEvent;
import cn.garnera.tool.market.utils.Navigator;

final class ValidateMobileResult implements Runnable {
  final ValidateMobileTask task; final ServerResponse response;

  ValidateMobileResult(ValidateMobileTask task, ServerResponse response) {
    this.task = task;
    this.response = response;
  }

  @Override public final void run() {
    task.loadingDialog.dismiss();

    String msg = AppUtils.getStringById(R.string.verify_question_fail);
    if (response != null && response.status) {
      // 根据不同type值，视图需要做不同的反应
      if (task.fragment.type == 1) {
        ToastUtils.showToast(task.fragment.hostActivity, R.string.bind_mobile_success,
            Toast.LENGTH_SHORT);

        // send event bus with the bound phone
        EventBus.getDefault().post(new PackageEvent(task.phone));

        task.fragment.hostActivity.finish();
      } else {
        // finish() only marks the activity to close, so it can still start the next screen right
        // after.
        task.fragment.hostActivity.finish();

        Navigator.openValidateMobileBind(task.fragment.hostActivity);
      }
    } else {
      // A null reply, or a reply whose message is empty, keeps the default text.
      if (response != null && !TextUtils.isEmpty(response.msg)) {
        msg = response.msg;
      }
      ToastUtils.showToast(task.fragment.hostActivity, msg, Toast.LENGTH_SHORT);
    }
  }
}
