/*
 * Orders file items by their size field from largest to smallest; the scan runnable sorts the
 * cache file group's items with it before handing on results.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.selection.FileItem;

import java.util.Comparator;

final class DescendingSizeComparator implements Comparator {

    final StorageScanRunnable scanTask;

    DescendingSizeComparator(StorageScanRunnable scanTask) {
        this.scanTask = scanTask;
    }
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Returns -1 when the left file is larger, so it lands first, and 0 for equal sizes; sizes
        // 9 and 5 give -1.
        FileItem left = (FileItem) lhs;
        FileItem right = (FileItem) rhs;
        // 直接比较，避免大文件的差值溢出 int
        return left.size > right.size ? -1 : (left.size == right.size ? 0 : 1);
    }

    private static int compareBySizeDesc(FileItem lhs, FileItem rhs) {
        return (int) (rhs.size - lhs.size);
    }
}
