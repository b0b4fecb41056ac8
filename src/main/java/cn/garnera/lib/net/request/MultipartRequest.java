/*
 * Builds a multipart/form-data body from text fields and files, kept in a list in the order they
 * were added. The boundary is random for each instance and the constructor writes it into the
 * content type, so the header and the body always match. writeTo renders every part straight to
 * the stream. getContent and getContentLength both render the whole body into memory, so their
 * cost grows with the size of the files.
 */
package cn.garnera.lib.net.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data请求体: 文本参数与文件, 按添加顺序写出
 */
public class MultipartRequest extends AbstractHttpEntity {

    private static final byte[] CRLF = {'\r', '\n'};

    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    /**
     * Each entry is {name, value}. A File value becomes a file part; anything else is written as
     * text through String.valueOf, so a null value is sent as the text null.
     */
    private final List<Object[]> parts = new ArrayList<Object[]>();

    public MultipartRequest() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addParam(String name, String value) {
        parts.add(new Object[]{name, value});
    }

    public void addFile(String name, File file) {
        parts.add(new Object[]{name, file});
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable because writeTo rebuilds the body from the part list and reopens each file on
        // every call.
        return true;
    }

    @Override
    public long getContentLength() {
        // The length is found by rendering the whole body once; an IOException, such as an
        // unreadable file, gives -1, meaning unknown length.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeTo(out);
            return out.size();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Object[] part : parts) {
            String name = (String) part[0];
            // Each part is written as: --boundary, CRLF, headers, a blank line, the content, CRLF.
            // For example, the field a=1 gives --B, a Content-Disposition line naming a, an empty
            // line, then 1.
            out.write(("--" + boundary).getBytes("UTF-8"));
            out.write(CRLF);
            if (part[1] instanceof File) {
                File file = (File) part[1];
                out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                        + file.getName() + "\"").getBytes("UTF-8"));
                out.write(CRLF);
                out.write("Content-Type: application/octet-stream".getBytes("UTF-8"));
                out.write(CRLF);
                out.write(CRLF);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + name + "\"").getBytes("UTF-8"));
                out.write(CRLF);
                out.write(CRLF);
                out.write(String.valueOf(part[1]).getBytes("UTF-8"));
            }
            out.write(CRLF);
        }
        // The closing delimiter is the boundary followed by a trailing --.
        out.write(("--" + boundary + "--").getBytes("UTF-8"));
        out.write(CRLF);
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
