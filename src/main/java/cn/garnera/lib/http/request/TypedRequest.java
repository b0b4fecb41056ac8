/*
 * Request whose response body is parsed by the given type, just as in the net.request TypedRequest
 * it extends.
 */
package cn.garnera.lib.http.request;

import java.lang.reflect.Type;

/**
 * 按type解析响应的请求
 */
public class TypedRequest<T> extends cn.garnera.lib.net.request.TypedRequest<T> {

    public TypedRequest(Type type) {
        super(type);
    }
}
