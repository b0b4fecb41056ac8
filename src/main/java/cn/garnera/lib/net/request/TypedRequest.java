package cn.garnera.lib.net.request;

import java.lang.reflect.Type;

/**
 * 按type解析响应的请求
 */
public class TypedRequest<T> extends Request<T> {

    public TypedRequest(Type type) {
        super(type);
    }
}
