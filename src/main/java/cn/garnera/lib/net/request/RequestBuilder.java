package cn.garnera.lib.net.request;

import java.lang.reflect.Type;

/**
 * 按type解析响应的请求
 */
public class RequestBuilder<T> extends Request<T> {

    public RequestBuilder(Type type) {
        super(type);
    }
}
