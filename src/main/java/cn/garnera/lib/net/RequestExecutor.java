/*
 * Abstract API for running Requests synchronously, enqueuing them, or submitting them as
 * FutureTasks. Requests can be cancelled one at a time or by tag, and each cancel also has a
 * background form. getInstance lazily creates one ThreadRequestExecutor under the class lock and
 * returns the same object after that.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.net.request.Request;

import java.util.concurrent.FutureTask;

public abstract class RequestExecutor {
	private static RequestExecutor instance;

	/**
	 * 获取一个唯一实例
	 */
	public static synchronized RequestExecutor getInstance() {
		if (null == instance) {
			instance = new ThreadRequestExecutor();
		}
		return instance;
	}

	public abstract <T> Result<T> execute(Request<T> request);

	public abstract Result<String> executeUrl(String url);

	public abstract void cancelByTag(Object tag);

	public abstract <T> void enqueue(Request<T> request);

	public abstract void cancelByTagAsync(Object tag);

	public abstract <T> FutureTask<Result<T>> submitFuture(Request<T> request);

	public abstract void cancelRequest(Request<?> request);

	public abstract void cancelRequestAsync(Request<?> request);
}
