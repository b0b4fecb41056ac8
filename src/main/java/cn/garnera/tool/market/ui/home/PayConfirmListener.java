/*
 * Runs the payment request when the confirm button is pressed, using the context held by the
 * VipCheckCallback that created this listener. It shows a progress message that cannot be
 * cancelled, reads the subscriber and device ids from the telephony service, and posts them as
 * JSON together with the current user's uid. The result goes to a PayResultCallback, which closes
 * the progress message on every outcome.
 */
package cn.garnera.tool.market.ui.home;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.HttpRequest;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.dialog.MessageDialog;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

import com.google.gson.JsonObject;

import java.nio.charset.UnsupportedCharsetException;
import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;

final class PayConfirmListener implements ButtonClickListener {
	final VipCheckCallback vipCheck;

	PayConfirmListener(VipCheckCallback vipCheck) {
		this.vipCheck = vipCheck;
	}

	@Override
	public final void onClick(BaseDialog dialog) {
		final Context context = this.vipCheck.context;
		final MessageDialog messageDialog = new MessageDialog(context, (byte) 0);
		// The message cannot be closed by back or an outside touch, so it stays until
		// PayResultCallback dismisses it in onResponse or onError.
		messageDialog.setCancelable(false);
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.setMessage(AppUtils.getStringById(R.string.s_vip_payment_now));
		messageDialog.show();

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		AppLogger.warn("imsi = %s", imsi);
		AppLogger.warn("imei = %s", imei);
		// The uid is read below without a null check, so a user must be set in AppContext when
		// this runs.
		final UserInfo userInfo = AppContext.getInstance().getUserInfo();

		Type type = new PayResponseType().getType();
		HttpRequest<ServerResponse<LoginRet>> request = new HttpRequest<ServerResponse<LoginRet>>(type);
		request.setMethod("POST");
		request.setUrl("http://sms.appverse.example/api/pay");
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("uid", userInfo.getUid());
		jsonObject.addProperty("imei", imei);
		jsonObject.addProperty("imsi", imsi);
		// If the charset is rejected, the stack trace is printed and the request is still enqueued
		// with no entity set.
		try {
			request.setEntity(new StringEntity(jsonObject.toString(), "utf-8"));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

		request.setCallback(new PayResultCallback(messageDialog, userInfo, context));
		RequestExecutor.getInstance().enqueue(request);
	}
}
