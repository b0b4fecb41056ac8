package cn.garnera.lib.net;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.http.response.ErrorCode;
import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.http.response.StreamResponse;
import cn.garnera.lib.net.request.Request;
import cn.garnera.lib.util.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;

public final  class HttpTask<T>
{
	volatile HttpURLConnection connection;
	private Request<T> request;

	public HttpTask(Request<T> request) {
		this.request = request;
	}
	
	private InputStream openResponseStream(Map<String, String> localObject)
			throws IOException {
		InputStream localInputStream = this.connection.getInputStream();
		if (this.request.isGzipEnabled()) {
			String str = localObject.get("Content-Encoding");
			if ((str != null) && (str.indexOf("gzip") >= 0)) {
				PushbackInputStream stream = new PushbackInputStream(localInputStream, 2);
				localInputStream = stream;
				if (GzipUtils.isGzipStream(stream))
				localInputStream = new GZIPInputStream(stream);
			}
		}

		return localInputStream;
	}
	@SuppressWarnings("rawtypes")
	private static Map<String, String> extractHeaders(HttpURLConnection paramHttpURLConnection)
  {
		HashMap localObject = new HashMap();
		for (Map.Entry localEntry : paramHttpURLConnection.getHeaderFields().entrySet())
			if (((List)localEntry.getValue()).size() == 1)
				((Map)localObject).put((String)localEntry.getKey(), (String)((List)localEntry.getValue()).get(0));
		return localObject;
  }

	public final <T> Result<T> execute() {
		Result localResult = null;
		try {
				AppLogger.warn(request.getUrl(),new Object[0]);
				if (request.isHttps()) {
					connection = HttpHelperHolder.INSTANCE.openTrustedConnection(request.getUrl());
				} else {
					HttpHelper helper = HttpHelperHolder.INSTANCE;
					connection = helper.openConnection(false,
							request.getUrl());
				}
				connection.setRequestMethod(this.request.getMethod());
				connection.setReadTimeout(this.request.getReadTimeout());
				connection.setConnectTimeout(this.request.getConnectTimeout());
				Object localObject1 = this.request.getHeaders();//获取请求所需头文件
				if (localObject1 != null) {
					for (Map.Entry<String, String> entry : ((Map<String, String>) localObject1).entrySet()) {
						connection.addRequestProperty(entry.getKey(),entry.getValue());
					}
				}
				if ((this.request.isGzipEnabled()) && (this.connection.getRequestProperty("Accept-Encoding") == null))
					this.connection.addRequestProperty("Accept-Encoding","gzip");
				Object body = this.request.getBody();//获取请求体
				if (body != null) {
					if (((HttpEntity) body).getContentType() != null) {
						this.connection.addRequestProperty(((HttpEntity) body).getContentType().getName(),
								((HttpEntity) body).getContentType().getValue());
					}
					if (((HttpEntity) body).getContentEncoding() != null) {
						this.connection.addRequestProperty(((HttpEntity) body).getContentEncoding().getName(),
								((HttpEntity) body).getContentEncoding().getValue());
					}
					this.connection.addRequestProperty("Content-Length",
							""+ ((HttpEntity) body).getContentLength());
					this.connection.setDoOutput(true);
					OutputStream localOutputStream = this.connection.getOutputStream();
					((HttpEntity) body).writeTo(localOutputStream);
				}
				this.connection.connect();//发送请求
				
				this.connection.getContentLength();
				int responseCode = this.connection.getResponseCode();//获取返回请求的状态码
				
				Map<String, String> headers = extractHeaders(this.connection);//获取返回所有头文件
				InputStream inputStream = this.connection.getInputStream();//获取返回文件
				
				if (this.request.isGzipEnabled()) {
					String str = headers.get("Content-Encoding");
					if ((str != null) && (str.indexOf("gzip") >= 0)) {
						PushbackInputStream stream = new PushbackInputStream(inputStream, 2);
						inputStream = stream;
						if (GzipUtils.isGzipStream(stream))
						inputStream = new GZIPInputStream(stream);
					}
				}
				
				StreamResponse streamResponse = new StreamResponse(responseCode,inputStream, headers);
				localObject1 = this.request.parse(streamResponse);
				localResult = (Result) localObject1;
				return localResult;
		} catch (Exception localObject) {
			localObject.printStackTrace();
			int code = ErrorCode.EXCEPTION;
			return Result.failure(new ErrorInfo(code, localObject));
		} finally {
			if (this.connection != null) {
				this.connection.disconnect();
				this.connection = null;
			}
		}
	}

	/**
	 * 断开执行中的连接, 由Request.cancel调用
	 */
	public final void cancel() {
		HttpURLConnection current = this.connection;
		if (current != null)
			current.disconnect();
	}

	public final void executeAsync() {
		ThreadHelper.runInBackground(new AsyncExecuteRunnable(this));
	}
}
