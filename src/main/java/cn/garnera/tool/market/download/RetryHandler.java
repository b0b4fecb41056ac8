/*
 * Decides for Apache HttpClient whether a request that threw an IOException should be sent again.
 * Attempts beyond maxRetries are refused. Otherwise, exceptions in the retry set or in neither set
 * are retried, and those in the fatal set are not. Before agreeing to retry, it checks that the
 * context holds the current request and then blocks the calling thread for retryDelayMs.
 */
package cn.garnera.tool.market.download;

import android.os.SystemClock;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * This Handler implements a recovery mechanism for a HttpClient based on
 * some simple exception analysis.
 */
final public class RetryHandler implements HttpRequestRetryHandler {

    // Sets of exceptions that are always retried and that are not worth retrying.
    // Use HashSets to provide quick isInstance checks in the retryRequest method.
    private static final HashSet<Class<?>> RETRY_EXCEPTIONS = new HashSet<Class<?>>();
    private static final HashSet<Class<?>> FATAL_EXCEPTIONS = new HashSet<Class<?>>();

    static {
        // Retry if there is no Internet connection
        RETRY_EXCEPTIONS.add(NoHttpResponseException.class);
        RETRY_EXCEPTIONS.add(UnknownHostException.class);
        RETRY_EXCEPTIONS.add(SocketException.class);

        // Do not retry on:
        FATAL_EXCEPTIONS.add(InterruptedException.class);
        FATAL_EXCEPTIONS.add(SSLException.class);
    }

    private final int maxRetries;
    private final int retryDelayMs;

    private RetryHandler(int maxRetries, int retryDelayMs) {
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
    }

    /**
     * 判断当前异常类型是否包括在HashSet对应异常中
     *
     * @param whiteList 异常类型集合
     * @param throwable 当前异常
     * @return 当前异常是否属于集合中的某个类型
     */
    private static boolean matchesAny(HashSet<Class<?>> whiteList, Throwable throwable) {
        // Uses isInstance, so subclasses match too; for example, a ConnectException counts as a
        // SocketException.
        for (Class<?> clazz : whiteList) {
            if (clazz.isInstance(throwable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断异常，包括重试次数判断。
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retry = true;
        // With maxRetries 3, a failure on execution 4 is not retried, which allows the first
        // attempt plus three retries.
        if (executionCount > maxRetries) {
            //重试次数达到最大重试次数
            retry = false;
        } else if (matchesAny(RETRY_EXCEPTIONS, exception)) {
            retry = true;
        } else if (matchesAny(FATAL_EXCEPTIONS, exception)) {
            retry = false;
        }
        if (retry) {
            // The sleep runs on the thread that executes the request, delaying the next attempt by
            // retryDelayMs.
            HttpUriRequest currentReq = (HttpUriRequest) context.getAttribute(
                    ExecutionContext.HTTP_REQUEST);
            if (currentReq == null) {
                // 没有当前请求则不重试
                retry = false;
            } else {
                // We'll retry so just delay it for a bit
                SystemClock.sleep(retryDelayMs);
            }
        }
        return retry;
    }
}
