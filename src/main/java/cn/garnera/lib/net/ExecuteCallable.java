/*
 * Callable form of a request run, which submitFuture wraps in a FutureTask so the caller can wait
 * for the Result. A live request goes through the executor's synchronous execute, which delivers
 * the result and clears the pending entry itself. A request canceled before the pool reached it
 * gets a CANCELLED failure instead: that failure is delivered to its callback, the request is
 * removed from the pending list, and the failure becomes the future's value.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.http.response.ErrorCode;
import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.net.request.Request;

import java.util.concurrent.Callable;

final class ExecuteCallable implements Callable {

	final Request request;
	final ThreadRequestExecutor executor;

	ExecuteCallable(ThreadRequestExecutor executor, Request request) {
		this.executor = executor;
		this.request = request;
	}

	private Result doExecute() {
		Result result;
		if (!request.isCanceled()) {
			result = executor.execute(this.request);
		} else {
			result = Result.failure(new ErrorInfo(ErrorCode.CANCELLED));
			executor.deliver(this.request, result);
			executor.removePending(this.request);
			result = Result.failure(new ErrorInfo(ErrorCode.CANCELLED));
		}
		return result;
	}

	@Override
	public final Object call() {
		Result result;
		if (!request.isCanceled()) {
			result = executor.execute(this.request);
		} else {
			result = Result.failure(new ErrorInfo(ErrorCode.CANCELLED));
			executor.deliver(this.request, result);
			executor.removePending(this.request);
			result = Result.failure(new ErrorInfo(ErrorCode.CANCELLED));
		}
		return result;
	}
}
