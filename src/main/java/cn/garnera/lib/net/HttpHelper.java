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
	public static String deviceInfo;

	private HttpHelper() {
	}

	HttpHelper(byte b) {
		this();
	}

	public static HttpHelper getInstance() {
		return HttpHelperHolder.INSTANCE;
	}

	public static HttpHelper init() {
		return getInstance();
	}

	public static HttpURLConnection openGet(String paramString) {
		try {
			HttpURLConnection localHttpURLConnection = openConnection(false, paramString);
			if (localHttpURLConnection != null) {
				localHttpURLConnection.setRequestMethod("GET");
				localHttpURLConnection.setDoInput(true);
				return localHttpURLConnection;
			}
		} catch (ProtocolException localProtocolException) {
			localProtocolException.printStackTrace();
		}
		return null;
	}
	
	public static HttpURLConnection openConnection(boolean paramBoolean, String paramString) {
		try {
			URL localURL = new URL(paramString);
			HttpURLConnection localHttpURLConnection;
			if (paramBoolean) {
				localHttpURLConnection = (HttpsURLConnection) localURL.openConnection();
			} else {
				localHttpURLConnection = (HttpURLConnection) localURL.openConnection();
			}
			localHttpURLConnection.setConnectTimeout(15000);
			localHttpURLConnection.setReadTimeout(15000);
			if (TextUtils.isEmpty(deviceInfo)) {
				initDeviceInfo();
			}
			localHttpURLConnection.setRequestProperty("DI", deviceInfo);
			return localHttpURLConnection;
		} catch (MalformedURLException localMalformedURLException) {
			localMalformedURLException.printStackTrace();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置请求头DI所用的DeviceInfo信息
	 */
	public static void initDeviceInfo() {
		try {
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put("channelid", AppUtils.getChannelName());
			AppLogger.warn("initDI, 1. DI: " + localJSONObject.toString(),new Object[0]);
			deviceInfo = URLEncoder.encode(Base64.encodeToString(localJSONObject.toString().getBytes(), 0), "UTF-8");
			AppLogger.warn("initDI, 2. DI: " + deviceInfo, new Object[0]);
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
	}

	private static HttpURLConnection openPlainConnection(String url) {
		return openConnection(false, url);
	}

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
