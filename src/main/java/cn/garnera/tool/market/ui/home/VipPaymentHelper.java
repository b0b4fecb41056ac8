/*
 * Drives the VIP flow. checkVip opens the login screen when no user is stored; otherwise it
 * fetches the user's record and hands it to VipCheckCallback, which may offer payment.
 * startPayment and startPaymentAgain each post the subscriber id, device id and uid to the pay
 * endpoint behind a blocking progress dialog, with a PayResultCallback, the same steps
 * PayConfirmListener runs.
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
import cn.garnera.tool.market.utils.Navigator;

import com.google.gson.JsonObject;

import java.nio.charset.UnsupportedCharsetException;
import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;

/**
 * VIP付费充值流程
 */
public final class VipPaymentHelper {
	private static void startPayment(final Context context) {
		// The dialog is created before the request so PayResultCallback can dismiss it whether the
		// call succeeds, fails or returns null.
		final MessageDialog dialog = new MessageDialog(context, (byte) 0);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(AppUtils.getStringById(R.string.s_vip_payment_now));
		dialog.show();

		// The telephony ids are read at call time rather than stored, so each attempt sends the
		// values current at that moment.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		AppLogger.warn("imsi = %s", imsi);
		AppLogger.warn("imei = %s", imei);
		final UserInfo userInfo = AppContext.getInstance().getUserInfo();

		Type type = new PayResponseType().getType();
		HttpRequest<ServerResponse<LoginRet>> request = new HttpRequest<ServerResponse<LoginRet>>(type);
		request.setMethod("POST");
		request.setUrl("http://sms.appverse.example/api/pay");
		JsonObject jsonObject = new JsonObject();
		// userInfo is used here without the null check that checkVip performs, so a stored user is
		// required before calling this.
		jsonObject.addProperty("uid", userInfo.getUid());
		jsonObject.addProperty("imei", imei);
		jsonObject.addProperty("imsi", imsi);
		try {
			request.setEntity(new StringEntity(jsonObject.toString(), "utf-8"));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

		// Each call creates its own PayResultCallback, which keeps every attempt tied to its own
		// dialog.
		request.setCallback(new PayResultCallback(dialog, userInfo, context));
		RequestExecutor.getInstance().enqueue(request);
	}

	/**
	 * Performs exactly the same steps as startPayment, so a repeated attempt sends an identical
	 * request.
	 */
	private static void startPaymentAgain(final Context context) {
		final MessageDialog dialog = new MessageDialog(context, (byte) 0);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(AppUtils.getStringById(R.string.s_vip_payment_now));
		dialog.show();

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		AppLogger.warn("imsi = %s", imsi);
		AppLogger.warn("imei = %s", imei);
		final UserInfo userInfo = AppContext.getInstance().getUserInfo();

		Type type = new PayResponseType().getType();
		HttpRequest<ServerResponse<LoginRet>> request = new HttpRequest<ServerResponse<LoginRet>>(type);
		request.setMethod("POST");
		request.setUrl("http://sms.appverse.example/api/pay");
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("uid", userInfo.getUid());
		jsonObject.addProperty("imei", imei);
		jsonObject.addProperty("imsi", imsi);
		try {
			request.setEntity(new StringEntity(jsonObject.toString(), "utf-8"));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

		request.setCallback(new PayResultCallback(dialog, userInfo, context));
		RequestExecutor.getInstance().enqueue(request);
	}

	/**
	 * Entry point of the flow: a null user opens the login screen and sends nothing, so the
	 * network check only runs for a signed-in user.
	 */
	private static void checkVip(final Context context) {
		UserInfo userInfo = AppContext.getInstance().getUserInfo();
		if (userInfo == null) {
			Navigator.openAccountLogin(context);
		} else {
			final MessageDialog dialog = new MessageDialog(context, (byte) 0);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(AppUtils.getStringById(R.string.s_vip_checking));
			dialog.show();
			// The reply is read as ServerResponse<LoginRet>, and VipCheckCallback inspects its
			// data.vip field.
			Type type = new UserInfoResponseType().getType();
			HttpRequest<ServerResponse<LoginRet>> request = new HttpRequest<ServerResponse<LoginRet>>(type);
			request.setMethod("GET");
			// The uid is appended to the path as it is; for example, a uid of 42 ends the path in
			// /users/42.
			request.setUrl("http://sms.appverse.example/api/users/" + userInfo.getUid());
			// The checking dialog is handed to VipCheckCallback, which dismisses it on both
			// response and error.
			request.setCallback(new VipCheckCallback(dialog, userInfo, context));
			RequestExecutor.getInstance().enqueue(request);
		}
	}
}
