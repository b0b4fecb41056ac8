/*
 * Integer constants naming the kind of change carried by a PackageChangeEvent.
 */
package cn.garnera.tool.market.update;

public final class PackageAction {
    public static final int ADDED = 1;
    public static final int REMOVED = 2;
    public static final int REPLACED = 3;
    private static final int[] ALL = {ADDED, REMOVED, REPLACED};

    private PackageAction() {
    }

    public static int[] values() {
        // Returns a copy, so callers cannot alter ALL.
        return ALL.clone();
    }
}
