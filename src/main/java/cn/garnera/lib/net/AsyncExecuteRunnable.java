/*
 * Runnable that calls one HttpTask's execute on whichever thread runs it.
 */
package cn.garnera.lib.net;

final class AsyncExecuteRunnable implements Runnable {
	final HttpTask task;

	AsyncExecuteRunnable(HttpTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.execute();
	}
}
