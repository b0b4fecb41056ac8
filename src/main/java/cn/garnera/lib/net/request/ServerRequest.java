package cn.garnera.lib.net.request;

import java.lang.reflect.Type;

/**
 * 服务器请求, 响应按type解析
 */
public class ServerRequest<T> extends Request<T> {

    public ServerRequest(Type type) {
        super(type);
    }
}
