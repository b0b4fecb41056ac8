/*
 * Integer constants for portrait (1) and landscape (2) orientation, with a private array holding
 * both values in that order.
 */
package cn.garnera.tool.market.event;

public final class Orientation {

    public static final int LANDSCAPE = 2;
    public static final int PORTRAIT = 1;

    /**
     * 数组集合
     */
    private static final int[] VALUES = new int[] {PORTRAIT, LANDSCAPE};

    private Orientation() {}

    private static int[] values() {
        return VALUES.clone();
    }
}
