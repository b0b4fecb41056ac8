/*
 * Handles the VIP status reply. After closing the checking dialog, it saves the VIP flag when
 * data.vip equals 1. Otherwise it shows a confirm dialog whose pay button runs PayConfirmListener,
 * which reads this callback's context. On error only a failure toast is shown.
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

final class VipCheckCallback implements ResponseCallback {
	final UserInfo userInfo;
	final MessageDialog dialog;
	final Context context;

	VipCheckCallback(MessageDialog dialog, UserInfo userInfo, Context context) {
		this.dialog = dialog;
		this.userInfo = userInfo;
		this.context = context;
	}

	@Override
	public final void onResponse(int tag, Object data) {
		ServerResponse<LoginRet> response = (ServerResponse<LoginRet>) data;
		dialog.dismiss();
		// A missing response or missing data ends the flow silently, with the dialog already
		// closed.
		if (response != null && response.data != null) {
			if (response.data.vip == 1) {
				userInfo.setIsVip(true);
				userInfo.saveUserInfo();
			} else {
				cn.garnera.tool.market.ui.widget.dialog.MessageDialog confirmDialog = new cn.garnera.tool.market.ui.widget.dialog.MessageDialog(context);
				confirmDialog.setMessage("成为VIP才能领取礼包, 需要支付20元");
				// Passing this lets the listener reach the context later, after the checking
				// dialog has already been dismissed.
				confirmDialog.setButtons("确认支付", new PayConfirmListener(this));
				confirmDialog.setNegativeText("取消");
				confirmDialog.show();
			}
		}
	}

	@Override
	public final void onError(ErrorInfo error) {
		dialog.dismiss();
		ToastUtils.showToast(context, "操作失败", Toast.LENGTH_SHORT);
	}
}
