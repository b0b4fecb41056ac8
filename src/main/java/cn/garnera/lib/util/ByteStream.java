/*
 * ByteArrayOutputStream whose backing array, at least 256 bytes, is borrowed from a BufferPool and
 * returned to it on close. The stream must not be written after close, because buf is then null.
 */
package cn.garnera.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 从BufferPool借用缓冲区的ByteArrayOutputStream, close时归还
 */
public final class ByteStream extends ByteArrayOutputStream {

    private static final int DEFAULT_SIZE = 256;

    private final BufferPool pool;

    public ByteStream(BufferPool pool, int size) {
        this.pool = pool;
        this.buf = pool.get(Math.max(size, DEFAULT_SIZE));
    }

    @Override
    public void close() throws IOException {
        pool.release(buf);
        buf = null;
        super.close();
    }

    private void expand(int extra) {
        if (count + extra <= buf.length) {
            return;
        }
        // Asks for double the needed size: with count 250 and 10 more bytes it asks for 520.
        // Growing here keeps the superclass from allocating outside the pool.
        byte[] newBuf = pool.get((count + extra) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.release(buf);
        buf = newBuf;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        expand(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        expand(1);
        super.write(b);
    }
}
