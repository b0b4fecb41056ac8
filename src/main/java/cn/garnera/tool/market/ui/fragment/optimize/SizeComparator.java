/*
 * Orders FileItem entries by size, largest first.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.util.Comparator;

import cn.garnera.tool.market.selection.FileItem;

final class SizeComparator implements Comparator<FileItem> {
    final StorageOptimizeFragment fragment;

    SizeComparator(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For sizes 5 and 3, rhs 3 < lhs 5 gives -1, so 5 sorts first; equal sizes give 0.
     */
    @Override
    public int compare(FileItem lhs, FileItem rhs) {
        // larger sizes first; compared without int overflow
        return rhs.size < lhs.size ? -1 : (rhs.size == lhs.size ? 0 : 1);
    }
}
