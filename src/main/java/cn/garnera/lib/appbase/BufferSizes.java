/*
 * Defines byte-size constants and two shared BufferPool instances. get and release both go through
 * smallCache, so a buffer taken with get should be handed back with release.
 */
package cn.garnera.lib.appbase;

import cn.garnera.lib.util.BufferPool;

public final class BufferSizes {

    public static final int SIZE_256 = 256;

    public static final int SIZE_512 = 512;

    public static final int SIZE_1K = 1024;

    public static final int SIZE_4K = SIZE_1K * 4;

    public static final int SIZE_10K = SIZE_1K * 10;

    public static final int SIZE_20K = SIZE_1K * 20;

    public static BufferPool smallCache=new BufferPool(SIZE_20K);

    public static BufferPool largeCache=new BufferPool(SIZE_20K *10);

    public static byte[] get(int len) {
        return smallCache.get(len);
    }

    public static void release(byte[] buf) {
        smallCache.release(buf);
    }



}
