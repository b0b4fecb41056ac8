/*
 * Checks whether a stream starts with gzip data without consuming anything: it reads up to two
 * bytes and pushes them back.
 */
package cn.garnera.lib.net;

import java.io.IOException;
import java.io.PushbackInputStream;

final class GzipUtils {

    private GzipUtils() {
    }

    /**
     * 读取前两个字节判断是否为gzip数据(0x1f 0x8b), 读到的字节退回流中
     */
    static boolean isGzipStream(PushbackInputStream stream) throws IOException {
        byte[] magic = new byte[2];
        int n = 0;
        // A read may return fewer bytes than asked for, so loop until two bytes are in or the
        // stream ends; an empty stream gives false.
        while (n < 2) {
            int r = stream.read(magic, n, 2 - n);
            if (r == -1) {
                break;
            }
            n += r;
        }
        if (n > 0) {
            stream.unread(magic, 0, n);
        }
        return n == 2 && (magic[0] & 0xff) == 0x1f && (magic[1] & 0xff) == 0x8b;
    }
}
