/*
 * Category request; its response body is converted by the given type in Request.convert.
 */
package cn.garnera.lib.net.request;

import java.lang.reflect.Type;

/**
 * 分类请求, 响应按type解析
 */
public class CategoryRequest<T> extends Request<T> {

    public CategoryRequest(Type type) {
        super(type);
    }
}
