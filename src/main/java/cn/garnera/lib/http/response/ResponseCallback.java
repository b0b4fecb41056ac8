package cn.garnera.lib.http.response;

/**
 * 某个通用的请求回调接口
 * 
 * @param <T> 请求内容类型
 */
public interface ResponseCallback<T> {

    /**
     * 请求成功
     * 
     * @param statusCode 状态码
     * @param input 处理好的返回内容
     */
    void onResponse(int statusCode, T input);

    /**
     * 请求出错
     * 
     * @param error 错误信息
     */
    void onError(ErrorInfo error);
}
