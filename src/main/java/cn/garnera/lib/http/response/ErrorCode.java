/*
 * Integer error codes that tell a request which threw during execution apart from one that was
 * cancelled.
 */
package cn.garnera.lib.http.response;

/**
 * 错误码
 */
public final class ErrorCode {

    /** 请求过程中出现异常 */
    public static final int EXCEPTION = 1;

    /** 请求已取消 */
    public static final int CANCELLED = 2;

    private ErrorCode() {
    }
}
