/*
 * Orders scan records by their type field, largest first.
 */
package cn.garnera.tool.market.utils;

import cn.garnera.tool.market.selection.ScanRecord;

import java.util.Comparator;

/**
 * 游戏按安装包大小（{@link ScanRecord#type}）从大到小排列。
 */
final class DescendingCountComparator implements Comparator<ScanRecord> {

    final GameShortcutTask task;

    DescendingCountComparator(GameShortcutTask task) {
        this.task = task;
    }

    @Override
    public final int compare(ScanRecord lhs, ScanRecord rhs) {
        // The arguments are swapped to get descending order. Integer.compare avoids the overflow
        // that subtracting the two could cause. Example: types 5 and 3 put the 5 first.
        return Integer.compare(rhs.type, lhs.type);
    }
}
