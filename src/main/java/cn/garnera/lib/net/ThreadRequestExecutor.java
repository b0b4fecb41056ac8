/*
 * Implements RequestExecutor over a ThreadPoolExecutor and a shared pendingRequests list, which is
 * guarded by its own monitor. Every entry point adds the request to the list, and the request's
 * pending flag prevents duplicates. The run paths remove the request when they finish, and the
 * cancel paths cancel and remove matching requests. Results reach the request's callback through
 * deliver, which posts a CallbackRunnable to the UI thread.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.net.request.Request;
import cn.garnera.lib.net.request.StringRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadRequestExecutor extends RequestExecutor {
	private List<Request<?>> pendingRequests = new ArrayList<Request<?>>();
	/**
	 * ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task, and
	 * an unbounded LinkedBlockingQueue never refuses. With a core size of 0, queued tasks
	 * therefore run in turn on one worker, which stops after 60 idle seconds.
	 */
	private ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 4, 60L,
			TimeUnit.SECONDS, new LinkedBlockingQueue());

	/**
	 * The pending flag makes adding idempotent: a request already marked pending is not added a
	 * second time.
	 */
	private <T> void addPending(Request<T> request) {
		synchronized (pendingRequests) {
			if (!request.isPending()) {
				request.setPending(true);
				pendingRequests.add(request);
			}
		}
	}

	/**
	 * A second call is a no-op, because the first call has already cleared the flag.
	 */
	final <T> void removePending(Request<T> request) {
		synchronized (pendingRequests) {
			if (request.isPending()) {
				request.setPending(false);
				pendingRequests.remove(request);
			}
		}
	}

	@Override
	public final <T> Result<T> execute(Request<T> request) {
		addPending(request);
		HttpTask task = new HttpTask(request);
		request.setTask(task);
		Result result = task.execute();
		// Removes the entry but leaves the pending flag set, so the removePending below still
		// clears the flag; its remove call then finds nothing.
		synchronized (pendingRequests) {
			pendingRequests.remove(request);
		}
		// Failures are posted too, so a request disconnected mid-transfer reaches onError with
		// HttpTask's EXCEPTION failure.
		deliver(request, result);
		removePending(request);
		return result;
	}

	@Override
	public final Result<String> executeUrl(String url) {
		// Only the URL is set, so every other setting is whatever StringRequest provides on its
		// own.
		StringRequest request = new StringRequest();
		request.setUrl(url);
		return execute(request);
	}

	/**
	 * Without a callback the result is not posted anywhere, though execute still returns it.
	 */
	public final <T> void deliver(Request<T> request, Result<T> result) {
		ResponseCallback callback = request.getCallback();
		if (callback != null)
			ThreadHelper.postToUiThread(new CallbackRunnable(this, result,
					callback));
	}

	@Override
	public final void cancelByTag(Object tag) {
		synchronized (pendingRequests) {
			Iterator iterator = pendingRequests.iterator();
			while (iterator.hasNext()) {
				Request request = (Request) iterator.next();
				// tag must be non-null or this throws NullPointerException; requests whose tag is
				// null never match.
				if (tag.equals(request.getTag())) {
					// Removing through the iterator avoids ConcurrentModificationException; the
					// request's pending flag is not cleared here.
					request.cancel();
					iterator.remove();
				}
			}
		}
	}

	@Override
	public final <T> void enqueue(Request<T> request) {
		addPending(request);
		threadPool.execute(new ExecuteRunnable(this, request));
	}

	@Override
	public final void cancelByTagAsync(Object tag) {
		ThreadHelper.runInBackground(new CancelByTagRunnable(this, tag));
	}

	@Override
	public final <T> FutureTask<Result<T>> submitFuture(Request<T> request) {
		addPending(request);
		// The future's value is the Result from ExecuteCallable.call, so get() blocks until the
		// request finishes or is found cancelled.
		FutureTask futureTask = new FutureTask(new ExecuteCallable(this, request));
		threadPool.execute(futureTask);
		return futureTask;
	}

	@Override
	public final void cancelRequest(Request<?> request) {
		synchronized (pendingRequests) {
			Iterator iterator = pendingRequests.iterator();
			while (iterator.hasNext()) {
				// Matches by identity, not equals, so only this exact Request object is cancelled.
				if (request == (Request) iterator.next()) {
					request.cancel();
					iterator.remove();
				}
			}
		}
	}

	@Override
	public final void cancelRequestAsync(Request<?> request) {
		ThreadHelper.runInBackground(new CancelRequestRunnable(this, request));
	}
}
