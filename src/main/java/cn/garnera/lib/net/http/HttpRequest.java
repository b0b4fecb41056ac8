/*
 * Request that keeps the response body as raw bytes, because its type is byte[].
 */
package cn.garnera.lib.net.http;

import cn.garnera.lib.net.request.Request;

/**
 * 交付原始响应字节的HTTP请求
 */
public class HttpRequest extends Request<byte[]> {

    public HttpRequest() {
        super(byte[].class);
    }
}
