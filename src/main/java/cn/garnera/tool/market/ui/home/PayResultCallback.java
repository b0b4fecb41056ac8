/*
 * Finishes a payment request. It always closes the progress dialog first. A true status marks the
 * captured user as VIP and saves it, a false status shows a failure toast, and a transport error
 * shows a generic failure toast.
 */
package cn.garnera.tool.market.ui.home;

import android.content.Context;
import android.widget.Toast;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class PayResultCallback implements ResponseCallback {
	final UserInfo userInfo;
	final MessageDialog dialog;
	final Context context;

	PayResultCallback(MessageDialog dialog, UserInfo userInfo, Context context) {
		this.dialog = dialog;
		this.userInfo = userInfo;
		this.context = context;
	}

	@Override
	public final void onResponse(int tag, Object data) {
		ServerResponse<LoginRet> response = (ServerResponse<LoginRet>) data;
		dialog.dismiss();
		// A null response only dismisses the dialog: no toast is shown and the user is not
		// changed.
		if (response != null) {
			if (response.status) {
				userInfo.setIsVip(true);
				userInfo.saveUserInfo();
				ToastUtils.showToast(context, "您已经成为VIP", Toast.LENGTH_SHORT);
			} else {
				ToastUtils.showToast(context, "充值失败", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public final void onError(ErrorInfo error) {
		dialog.dismiss();
		ToastUtils.showToast(context, "操作失败", Toast.LENGTH_SHORT);
	}
}
