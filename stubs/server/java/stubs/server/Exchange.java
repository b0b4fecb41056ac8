/* Stand-in for the app's servers: one request as the replacement server received it (method, host, path, query and
 * form parameters, JSON or multipart body) and its reply (gzip when the client accepts it, Range for files). */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class Exchange {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String method;
    final String scheme;
    final String host;
    final String path;
    final String query;
    final Map<String, String> headers;
    final byte[] body;
    /** Query parameters, then form fields (url-encoded or multipart text parts). */
    final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    int status = 200;
    String contentType = "text/plain; charset=utf-8";
    byte[] reply = new byte[0];
    final Map<String, String> replyHeaders = new LinkedHashMap<>();
    File file;
    long from;
    long to;

    Exchange(String method, String scheme, String host, String target, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.scheme = scheme;
        this.host = host;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = q < 0 ? "" : target.substring(q + 1);
        this.headers = headers;
        this.body = body;
        parseForm(query);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.putIfAbsent(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(m.group(1), bytes);
            } else {
                params.putIfAbsent(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    String param(String name) {
        return params.get(name);
    }

    String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (null when it is none). */
    JsonElement bodyJson() {
        try {
            return JsonParser.parseString(bodyText());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The value of path segment i ("/relates/5" → segment 1 is "5"), or null. */
    String segment(int i) {
        String[] s = path.substring(1).split("/");
        return i < s.length ? s[i] : null;
    }

    // ---- replies

    void json(Object value) {
        send(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    void text(int code, String text) {
        send(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void html(String html) {
        send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void send(int code, String type, byte[] bytes) {
        status = code;
        contentType = type;
        reply = bytes;
    }

    /** Replies with a file, honouring "Range: bytes=a-b" with 206 and Content-Range. */
    void file(File f, String type) {
        long len = f.length();
        file = f;
        contentType = type;
        from = 0;
        to = len - 1;
        replyHeaders.put("Accept-Ranges", "bytes");
        String range = headers.get("range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            long a = r[0].isEmpty() ? len - Long.parseLong(r[1]) : Long.parseLong(r[0]);
            long b = r[0].isEmpty() || r[1].isEmpty() ? len - 1 : Math.min(Long.parseLong(r[1]), len - 1);
            if (a >= len || a > b) {
                file = null;
                replyHeaders.put("Content-Range", "bytes */" + len);
                text(416, "range not satisfiable");
                return;
            }
            from = a;
            to = b;
            status = 206;
            replyHeaders.put("Content-Range", "bytes " + a + "-" + b + "/" + len);
        }
    }

    void write(OutputStream out) throws IOException {
        byte[] bytes = reply;
        boolean textual = file == null && (contentType.startsWith("application/json") || contentType.startsWith("text/"));
        String accept = headers.getOrDefault("accept-encoding", "");
        // Any Accept-Encoding header that mentions gzip gets a gzip body here, even "gzip;q=0",
        // which HTTP reads as refusing gzip; the q-values are never weighed.
        if (textual && accept.contains("gzip") && bytes.length > 0) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(b)) {
                gz.write(bytes);
            }
            bytes = b.toByteArray();
            replyHeaders.put("Content-Encoding", "gzip");
        }
        long length = file != null ? to - from + 1 : bytes.length;
        // "?chunked=1" answers without Content-Length; "?rate=N" paces a file reply at N bytes a second
        boolean chunked = "1".equals(params.get("chunked"));
        int rate = intParam("rate", 0);
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
        head.append("Content-Type: ").append(contentType).append("\r\n");
        head.append(chunked ? "Transfer-Encoding: chunked" : "Content-Length: " + length).append("\r\n");
        for (Map.Entry<String, String> h : replyHeaders.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(method)) {
            if (file != null) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(from);
                    byte[] buf = new byte[8192];
                    long left = length;
                    int n;
                    while (left > 0 && (n = raf.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                        body(out, buf, n, chunked);
                        left -= n;
                        StatsApi.throttle(n);
                        if (rate > 0) {
                            out.flush();
                            pause(n * 1000L / rate);
                        }
                    }
                }
            } else {
                body(out, bytes, bytes.length, chunked);
            }
            if (chunked) {
                out.write("0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        out.flush();
    }

    private static void body(OutputStream out, byte[] b, int n, boolean chunked) throws IOException {
        if (chunked && n > 0) {
            out.write((Integer.toHexString(n) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        out.write(b, 0, n);
        if (chunked && n > 0) {
            out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(Math.max(1, ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Codes with no case below get the phrase "Status", or "Server Error" from 500 up, where the
     * standard HTTP phrases would be, for example, "Unauthorized" for 401 or "Forbidden" for 403.
     */
    private static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 416: return "Range Not Satisfiable";
            default: return code >= 500 ? "Server Error" : "Status";
        }
    }
}
