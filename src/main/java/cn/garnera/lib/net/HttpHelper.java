/*
 * Opens HttpURLConnection objects with 15-second connect and read timeouts and a DI request header
 * built from the app's channel name. openConnection is the common path: it builds the URL, casts
 * to the HTTPS subtype when asked, applies the timeouts, fills deviceInfo lazily on first use and
 * sets the header. It returns null instead of throwing on a bad URL or an I/O error. openGet and
 * openTrustedConnection configure what openConnection returns, and the single instance lives in
 * HttpHelperHolder.
 */
package cn.garnera.lib.net;

import android.text.TextUtils;
import android.util.Base64;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.AppLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpHelper {
	/**
	 * 链接超时时长
	 */
	public static final int CONNECT_TIMEOUT = 15000;
	/**
	 * 读取超时时长
	 */
	public static final int READ_TIMEOUT = 15000;
	/**
	 * Shared by all connections; it stays null if initDeviceInfo fails, so the next openConnection
	 * tries to build it again.
	 */
	public static String deviceInfo;

	private HttpHelper() {
	}

	/**
	 * Package-private constructor that HttpHelperHolder uses to create the single instance; the
	 * byte argument is ignored.
	 */
	HttpHelper(byte b) {
		this();
	}

	public static HttpHelper getInstance() {
		return HttpHelperHolder.INSTANCE;
	}

	public static HttpHelper init() {
		return getInstance();
	}

	/**
	 * Returns null when openConnection failed or GET was rejected, so callers must check before
	 * use.
	 */
	public static HttpURLConnection openGet(String url) {
		try {
			HttpURLConnection connection = openConnection(false, url);
			if (connection != null) {
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				return connection;
			}
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static HttpURLConnection openConnection(boolean https, String url) {
		try {
			URL requestUrl = new URL(url);
			HttpURLConnection connection;
			if (https) {
				// Precondition for https: the URL must use the https scheme, otherwise this cast
				// throws ClassCastException, which neither catch below handles.
				connection = (HttpsURLConnection) requestUrl.openConnection();
			} else {
				connection = (HttpURLConnection) requestUrl.openConnection();
			}
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			if (TextUtils.isEmpty(deviceInfo)) {
				initDeviceInfo();
			}
			connection.setRequestProperty("DI", deviceInfo);
			return connection;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置请求头DI所用的DeviceInfo信息
	 */
	public static void initDeviceInfo() {
		// Base64 flag 0 is Base64.DEFAULT, whose output can contain '=' padding and a line break;
		// URLEncoder.encode escapes these (as %3D and %0A), so the value fits on one header line.
		try {
			JSONObject json = new JSONObject();
			json.put("channelid", AppUtils.getChannelName());
			AppLogger.warn("initDI, 1. DI: " + json.toString(),new Object[0]);
			deviceInfo = URLEncoder.encode(Base64.encodeToString(json.toString().getBytes(), 0), "UTF-8");
			AppLogger.warn("initDI, 2. DI: " + deviceInfo, new Object[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private static HttpURLConnection openPlainConnection(String url) {
		return openConnection(false, url);
	}

	/**
	 * The socket factory comes from an SSLContext initialised with TrustAllManager, so server
	 * chains are checked by that manager's checkServerTrusted. If the context cannot be built, the
	 * connection is still returned with its default factory. Null is returned when openConnection
	 * failed.
	 */
	public final HttpsURLConnection openTrustedConnection(String url) {
		HttpsURLConnection connection = (HttpsURLConnection) openConnection(true,url);
		if (connection != null) {
			try {
				SSLContext sslContext;
				TrustManager[] tm = { new TrustAllManager(this) };
				sslContext = SSLContext.getInstance("SSL");
				sslContext.init(null, tm, new SecureRandom());
				connection.setSSLSocketFactory(sslContext.getSocketFactory());
			} catch (KeyManagementException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return connection;
	}
}
