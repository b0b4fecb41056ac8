/*
 * Runnable that calls ThreadRequestExecutor.cancelRequest for one request; cancelRequestAsync
 * gives it to ThreadHelper.runInBackground, so the pending-list lock is taken on a background
 * thread.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.net.request.Request;

final class CancelRequestRunnable implements Runnable {
	final ThreadRequestExecutor executor;
	final Request request;

	CancelRequestRunnable(ThreadRequestExecutor executor, Request request) {
		this.executor = executor;
		this.request = request;
	}

	@Override
	public final void run() {
		this.executor.cancelRequest(this.request);
	}
}
