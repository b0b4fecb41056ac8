/*
 * Integer codes for a task's stored status. values returns a copy, so callers cannot change the
 * shared array.
 */
package cn.garnera.tool.market.download;

/**
 * 任务状态。
 */
public final class TaskState {

    public static final int IDLE = 1; //闲置
    public static final int ACTIVE = 2;
    public static final int FINISHED = 3; //完成
    private static final int[] VALUES = new int[]{IDLE, ACTIVE, FINISHED};

    private TaskState() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
