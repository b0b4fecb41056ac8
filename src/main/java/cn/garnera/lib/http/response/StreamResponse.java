/*
 * Holds a response status code, its body as an InputStream and its headers, all fixed at
 * construction.
 */
package cn.garnera.lib.http.response;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class StreamResponse {

    /** 响应码 */
    public final int statusCode;

    /** 数据 */
    public final InputStream stream;

    /** 响应头 */
    public final Map<String, String> headers;

    public StreamResponse(int statusCode, InputStream rawStream, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.stream = rawStream;
        this.headers = headers;
    }

    private StreamResponse(InputStream rawStream) {
        // Defaults to status 200 and an empty header map.
        this(200, rawStream, Collections.<String, String>emptyMap());
    }

    private StreamResponse(InputStream rawStream, Map<String, String> headers) {
        // Defaults the status to 200 and keeps the given headers.
        this(200, rawStream, headers);
    }
}
