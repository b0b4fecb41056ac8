/*
 * Runnable that calls ThreadRequestExecutor.cancelByTag; cancelByTagAsync gives it to
 * ThreadHelper.runInBackground, so the caller does not wait for the pending-list lock.
 */
package cn.garnera.lib.net;

final class CancelByTagRunnable implements Runnable {
	final ThreadRequestExecutor executor;
	final Object tag;

	CancelByTagRunnable(ThreadRequestExecutor executor, Object tag) {
		this.executor = executor;
		this.tag = tag;
	}

	@Override
	public final void run() {
		this.executor.cancelByTag(this.tag);
	}
}
