/*
 * Pool task queued by enqueue: it runs the request through the executor's execute unless the
 * request was canceled while waiting. A canceled request leaves the pending list and its callback
 * gets a CANCELLED failure. No Result is handed back to the code that queued it.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.http.response.ErrorCode;
import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.net.request.Request;

final class ExecuteRunnable implements Runnable {

	final Request request;
	final ThreadRequestExecutor executor;

	ExecuteRunnable(ThreadRequestExecutor executor, Request request) {
		this.executor = executor;
		this.request = request;
	}

	@Override
	public final void run() {
		if (!request.isCanceled()) {
			executor.execute(request);
		} else {
			executor.removePending(request);
			Result result = Result.failure(new ErrorInfo(ErrorCode.CANCELLED));
			executor.deliver(request, result);
		}
	}
}
