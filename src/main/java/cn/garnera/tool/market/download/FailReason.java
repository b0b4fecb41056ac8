/*
 * Integer codes stored in a task's failReason: NO_SPACE when a write fails for lack of storage
 * space, OTHER for every other failure.
 */
package cn.garnera.tool.market.download;

/**
 * 下载失败（或中止）的原因。
 */
public final class FailReason {
    public static final int NO_SPACE = 1; //设备存储空间不足。
    public static final int OTHER = 2;
    private static final int[] VALUES = new int[]{NO_SPACE, OTHER};

    private FailReason() {
    }

    private static int[] values() {
        return VALUES.clone();
    }
}
