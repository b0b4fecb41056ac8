package cn.garnera.lib.net.request;

/**
 * 响应体按UTF-8解码为字符串的请求
 */
public class StringRequest extends Request<String> {

    public StringRequest() {
        super(String.class);
    }
}
