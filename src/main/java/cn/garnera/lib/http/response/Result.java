/*
 * Wraps the outcome of a request as either a success carrying status code, data and headers, or a
 * failure carrying only an ErrorInfo. The two private constructors are reached only through the
 * success and failure factories.
 */
package cn.garnera.lib.http.response;

import java.util.Map;

/**
 * 通用结果对象
 * 
 * @param <T> 内容的类型
 */
public final class Result<T> {

    /** 响应码 */
    public final int statusCode;

    /** 数据 */
    public final T data;

    /** 响应头 */
    public final Map<String, String> headers;

    /** 错误对象 */
    public final ErrorInfo error;

    private Result(int statusCode, T data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.error = null;
    }

    private Result(ErrorInfo error) {
        this.statusCode = 0;
        this.data = null;
        this.headers = null;
        this.error = error;
    }

    public static <T> Result<T> success(int statusCode, T data, Map<String, String> headers) {
        return new Result<T>(statusCode, data, headers);
    }

    /**
     * 以错误信息构造
     */
    public static <T> Result<T> failure(ErrorInfo error) {
        return new Result<T>(error);
    }

    public final boolean isSuccess() {
        // Success is judged only by error being null, so failure(null) also reports success.
        return error == null;
    }
}
