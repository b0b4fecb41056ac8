/*
 * Holds one request's settings (URL, method, headers, body, tag, callback) and turns a response
 * stream into a typed Result. parse reads the whole stream into memory, closes it, and hands the
 * bytes to convert, whose handling depends on the constructor's type. Cancellation is shared with
 * the executing HttpTask: cancel sets a flag and cancels whatever task setTask last attached,
 * while prepare clears the flag before a new send.
 */
package cn.garnera.lib.net.request;

import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.http.response.StreamResponse;
import cn.garnera.lib.net.HttpTask;
import cn.garnera.lib.net.Timeouts;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * 通用请求: 由RequestExecutor执行, 响应体按type解析.
 * 无type或byte[]时交付原始字节, String时按UTF-8解码, 其余类型用Gson解析JSON.
 *
 * @param <T> 回调收到的内容类型
 */
public class Request<T> {

    private final Type type;
    private String url;
    private String method = "GET";
    private Object tag;
    private ResponseCallback<T> callback;
    private HttpEntity body;
    /**
     * Keeps insertion order; adding a header whose name already exists replaces its value and
     * keeps its original position.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * Volatile because cancel and the executing task may run on different threads.
     */
    private volatile boolean canceled;
    private volatile boolean pending;
    private volatile HttpTask<T> task;

    public Request() {
        this(null);
    }

    public Request(Type type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public boolean isHttps() {
        // Case-sensitive prefix test; a null URL counts as not HTTPS.
        return url != null && url.startsWith("https");
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 以所属对象作标记, cancelByTag(owner)即可取消
     */
    public void setOwner(Object owner) {
        setTag(owner);
    }

    public Object getTag() {
        return tag;
    }

    public void setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    public void setEntity(HttpEntity entity) {
        this.body = entity;
    }

    public void setBody(HttpEntity body) {
        setEntity(body);
    }

    public Object getBody() {
        return body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so any change made through it changes the request's headers.
        return headers;
    }

    public void setFormContentType() {
        addHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    public boolean isGzipEnabled() {
        return true;
    }

    public int getReadTimeout() {
        return Timeouts.DEFAULT_READ_TIMEOUT;
    }

    public int getConnectTimeout() {
        return Timeouts.DEFAULT_CONNECT_TIMEOUT;
    }

    /**
     * 准备发送: 清除之前的取消状态, 随后交给RequestExecutor执行
     */
    public void prepare() {
        canceled = false;
    }

    public void send() {
        prepare();
    }

    /**
     * 取消请求: 未执行的不再执行, 执行中的断开连接
     */
    public void cancel() {
        canceled = true;
        // The volatile task is read once, so a concurrent setTask cannot change it between the
        // null check and the cancel call.
        HttpTask<T> current = task;
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setTask(HttpTask<T> task) {
        this.task = task;
    }

    public Result<T> parse(StreamResponse response) throws IOException {
        byte[] data = readBytes(response.stream);
        // The Result carries the response's status code and headers along with the converted body.
        return Result.success(response.statusCode, convert(data), response.headers);
    }

    @SuppressWarnings("unchecked")
    protected T convert(byte[] data) throws IOException {
        // A null or byte[] type returns the bytes as they are. String.class decodes them as UTF-8.
        // Any other type is decoded as UTF-8 and parsed as JSON by a new Gson made on each call;
        // for example, a Foo class with the body {"a":1} yields a Foo.
        if (type == null || type == byte[].class) {
            return (T) data;
        }
        String text = new String(data, "UTF-8");
        if (type == String.class) {
            return (T) text;
        }
        return new Gson().fromJson(text, type);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads in 4096-byte chunks until the end of the stream, and closes the stream even if a
        // read throws.
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
