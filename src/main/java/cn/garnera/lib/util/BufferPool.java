/*
 * Keeps returned byte arrays in two lists holding the same set: one in release order for eviction,
 * and one sorted by length for lookup. get hands out the smallest pooled array that fits, or else
 * a new array of exactly len. release inserts by binary search, then evicts the oldest arrays
 * while the total exceeds sizeLimit.
 */
package cn.garnera.lib.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 字节数组缓冲池: 借出至少所需长度的数组, 归还后复用; 池中数组总大小不超过sizeLimit, 超出时丢弃最久未用的
 */
public final class BufferPool {

    private static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    private final List<byte[]> buffersByLastUse = new LinkedList<byte[]>();
    private final List<byte[]> buffersBySize = new ArrayList<byte[]>(64);
    private final int sizeLimit;
    private int currentSize = 0;

    public BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * 借出长度至少为len的数组
     */
    public synchronized byte[] get(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            // The list is sorted ascending, so the first fit is the smallest fit; with 30 and 40
            // pooled, len 35 returns the 40.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public byte[] obtain(int len) {
        return get(len);
    }

    public byte[] getBuf(int len) {
        return get(len);
    }

    /**
     * 归还数组; null或超过池上限的数组被忽略
     */
    public synchronized void release(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        // For example, with limit 100 holding 60 and then 30, releasing 40 makes 130, so the 60 is
        // evicted and 70 remains.
        while (currentSize > sizeLimit) {
            byte[] eldest = buffersByLastUse.remove(0);
            buffersBySize.remove(eldest);
            currentSize -= eldest.length;
        }
    }

    public void recycle(byte[] buf) {
        release(buf);
    }
}
