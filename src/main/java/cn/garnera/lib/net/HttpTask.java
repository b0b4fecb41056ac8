/*
 * Runs one Request synchronously over HttpURLConnection and turns the reply into a Result through
 * the request's own parse method. execute opens a plain or trusted connection and copies the
 * method, timeouts, headers and any HttpEntity body. It then connects, collects single-valued
 * response headers and unwraps gzip when enabled. In finally it always disconnects and clears the
 * connection. The connection field is volatile because cancel may run on another thread and
 * disconnect mid-transfer; any exception, that one included, becomes an EXCEPTION failure.
 */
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
	/**
	 * Non-null only while execute is running; cancel reads it from other threads.
	 */
	volatile HttpURLConnection connection;
	private Request<T> request;

	public HttpTask(Request<T> request) {
		this.request = request;
	}
	
	/**
	 * Wraps the stream in a 2-byte PushbackInputStream so GzipUtils.isGzipStream can peek at the
	 * first bytes and unread them. Decompression happens only when Content-Encoding mentions gzip
	 * and the bytes themselves look like gzip; otherwise the pushback stream is returned as raw
	 * data.
	 */
	private InputStream openResponseStream(Map<String, String> headers)
			throws IOException {
		InputStream inputStream = this.connection.getInputStream();
		if (this.request.isGzipEnabled()) {
			String str = headers.get("Content-Encoding");
			if ((str != null) && (str.indexOf("gzip") >= 0)) {
				PushbackInputStream stream = new PushbackInputStream(inputStream, 2);
				inputStream = stream;
				if (GzipUtils.isGzipStream(stream))
				inputStream = new GZIPInputStream(stream);
			}
		}

		return inputStream;
	}
	@SuppressWarnings("rawtypes")
	private static Map<String, String> extractHeaders(HttpURLConnection urlConnection)
  {
		// Headers with several values are dropped, so two Set-Cookie lines leave no Set-Cookie
		// entry. The status line, which HttpURLConnection reports under a null key, is kept
		// because it has one value.
		HashMap headers = new HashMap();
		for (Map.Entry entry : urlConnection.getHeaderFields().entrySet())
			if (((List)entry.getValue()).size() == 1)
				((Map)headers).put((String)entry.getKey(), (String)((List)entry.getValue()).get(0));
		return headers;
  }

	public final <T> Result<T> execute() {
		try {
				AppLogger.warn(request.getUrl(),new Object[0]);
				if (request.isHttps()) {
					// Both helpers return null on failure; the next line then throws
					// NullPointerException, which the catch turns into an EXCEPTION failure.
					connection = HttpHelperHolder.INSTANCE.openTrustedConnection(request.getUrl());
				} else {
					HttpHelper helper = HttpHelperHolder.INSTANCE;
					connection = helper.openConnection(false,
							request.getUrl());
				}
				// These per-request values replace the 15-second defaults that HttpHelper set.
				connection.setRequestMethod(this.request.getMethod());
				connection.setReadTimeout(this.request.getReadTimeout());
				connection.setConnectTimeout(this.request.getConnectTimeout());
				Object requestHeaders = this.request.getHeaders();//获取请求所需头文件
				if (requestHeaders != null) {
					for (Map.Entry<String, String> entry : ((Map<String, String>) requestHeaders).entrySet()) {
						connection.addRequestProperty(entry.getKey(),entry.getValue());
					}
				}
				// Adds gzip only when the caller's headers did not already set Accept-Encoding.
				if ((this.request.isGzipEnabled()) && (this.connection.getRequestProperty("Accept-Encoding") == null))
					this.connection.addRequestProperty("Accept-Encoding","gzip");
				Object body = this.request.getBody();//获取请求体
				if (body != null) {
					// The body's content type, encoding and length become request headers before
					// the body is written, because HttpURLConnection rejects header changes once
					// the output stream is open.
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
					OutputStream outputStream = this.connection.getOutputStream();
					((HttpEntity) body).writeTo(outputStream);
				}
				// connect() does nothing if getOutputStream has already connected.
				this.connection.connect();//发送请求
				
				this.connection.getContentLength();
				int responseCode = this.connection.getResponseCode();//获取返回请求的状态码
				
				Map<String, String> headers = extractHeaders(this.connection);//获取返回所有头文件
				// For status codes of 400 and above, getInputStream throws, so such replies reach
				// the caller as an EXCEPTION failure rather than through parse.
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
				// Parsing runs inside try, so the stream is fully consumed before finally
				// disconnects.
				return (Result) this.request.parse(streamResponse);
		} catch (Exception e) {
			e.printStackTrace();
			int code = ErrorCode.EXCEPTION;
			return Result.failure(new ErrorInfo(code, e));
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
		// Reads the volatile field once, so a concurrent finally that nulls it cannot cause a
		// NullPointerException between the check and the call.
		HttpURLConnection current = this.connection;
		if (current != null)
			current.disconnect();
	}

	/**
	 * Hands this task, wrapped in AsyncExecuteRunnable, to ThreadHelper.runInBackground and
	 * returns at once without a Result.
	 */
	public final void executeAsync() {
		ThreadHelper.runInBackground(new AsyncExecuteRunnable(this));
	}
}
