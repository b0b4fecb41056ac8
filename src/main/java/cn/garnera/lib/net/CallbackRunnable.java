/*
 * Wraps a finished Result and its ResponseCallback in a Runnable, so the executor can post
 * delivery to the UI thread. A successful result goes to onResponse with its status code and data,
 * and any other result goes to onError with its error.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.http.response.ResponseCallback;

final class CallbackRunnable implements Runnable {
	final ThreadRequestExecutor executor;
	final Result response;
	final ResponseCallback callback;

	CallbackRunnable(ThreadRequestExecutor executor, Result response,
			ResponseCallback callback) {
		this.executor = executor;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (response.isSuccess()) {
			callback.onResponse(response.statusCode, response.data);
		} else {
			callback.onError(response.error);
		}
	}
}
