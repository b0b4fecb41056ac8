/*
 * Request whose response body is converted by the given type in Request.convert.
 */
package cn.garnera.lib.net.request;

import java.lang.reflect.Type;

/**
 * 接口请求, 响应按type解析
 */
public class ApiRequest<T> extends Request<T> {

    public ApiRequest(Type type) {
        super(type);
    }
}
