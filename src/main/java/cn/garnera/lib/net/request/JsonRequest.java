/*
 * Response JSON is parsed into the given class; a String or byte[] class skips JSON parsing.
 */
package cn.garnera.lib.net.request;

/**
 * 响应JSON解析为指定类的请求
 */
public class JsonRequest<T> extends Request<T> {

    public JsonRequest(Class<T> clazz) {
        super(clazz);
    }
}
