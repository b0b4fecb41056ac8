/*
 * Orders ScanRecords by the type field, largest first; AppListAdapter2 uses it for sort mode 1.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import java.util.Comparator;

import cn.garnera.tool.market.selection.ScanRecord;

/**
 * class SizeComparator: 按大小排序
 */
final class SizeComparator implements Comparator {
    final AppListAdapter2 adapter;

    SizeComparator(AppListAdapter2 parter) {
        this.adapter = parter;
    }

    private static int compareSize(ScanRecord scanRecord, ScanRecord scanRecord2) {
        return (scanRecord.type != scanRecord2.type ? scanRecord.type < scanRecord2.type ? 1 : -1 : 0);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ScanRecord selectionRecord = (ScanRecord) obj;
        ScanRecord selectionRecord2 = (ScanRecord) obj2;
        // For example, types 200 and 500 give 1, so the 500 record sorts ahead, and equal types
        // give 0.
        return (selectionRecord.type != selectionRecord2.type ? selectionRecord.type < selectionRecord2.type ? 1 : -1 : 0);
    }
}
