/*
 * Orders package items by their size field from largest to smallest; the scan runnable uses it to
 * sort the package group's items.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.selection.PackageItem;

import java.util.Comparator;

final class DescendingCountComparator implements Comparator {

    final StorageScanRunnable scanTask;

    DescendingCountComparator(StorageScanRunnable scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Example: sizes 5 and 9 give 9 - 5 = 4, which is positive, so the item of size 9 sorts
        // first.
        return    (((PackageItem) rhs).size - ((PackageItem) lhs).size);
    }

    private static int compareByCountDesc(PackageItem lhs, PackageItem rhs) {
        return (rhs.size - lhs.size);
    }
}
