/*
 * Singleton synchronous client: get runs the URL through RequestExecutor on the calling thread and
 * wraps the string Result in an HttpResponse.
 */
package cn.garnera.lib.net;

import cn.garnera.lib.net.http.HttpResponse;

/**
 * 同步HTTP客户端, 经RequestExecutor执行
 */
public final class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * 同步GET, 响应体为字符串
     */
    public HttpResponse get(String url) {
        return new HttpResponse(RequestExecutor.getInstance().executeUrl(url));
    }
}
