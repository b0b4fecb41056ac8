/*
 * With no type the body is delivered as raw bytes; with a type it is converted by that type in
 * Request.convert.
 */
package cn.garnera.lib.net.request;

import java.lang.reflect.Type;

/**
 * HTTP请求: 有type时按type解析, 无type时交付原始字节
 */
public class HttpRequest<T> extends Request<T> {

    public HttpRequest() {
        super();
    }

    public HttpRequest(Type type) {
        super(type);
    }
}
