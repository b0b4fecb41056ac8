/*
 * Integer constants for two directions, forward as 1 and backward as 2, plus a private array
 * listing both in that order.
 */
package cn.garnera.tool.market.event;

public final class Direction {

    public static final int BACKWARD = 2;
    public static final int FORWARD = 1;
    /**
     * 数组集合
     */
    private static final int[] VALUES = new int[] {FORWARD, BACKWARD};

    private Direction() {}

    private static int[] values() {
        return VALUES.clone();
    }
}
