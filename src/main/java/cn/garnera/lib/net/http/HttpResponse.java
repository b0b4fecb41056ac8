/*
 * Read-only view of a string Result: the status code, the body and the success flag are all taken
 * once, at construction.
 */
package cn.garnera.lib.net.http;

import cn.garnera.lib.http.response.Result;

/**
 * 同步请求的结果: 状态码与字符串响应体
 */
public final class HttpResponse {

    public final int statusCode;
    public final Object body;
    private final boolean success;

    public HttpResponse(Result<String> result) {
        this.statusCode = result.statusCode;
        this.body = result.data;
        this.success = result.isSuccess();
    }

    public boolean isSuccess() {
        return success;
    }
}
