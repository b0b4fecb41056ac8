/*
 * Orders ScanRecords by the most recent usedTime first and breaks ties by the most recent
 * createdTime; AppListAdapter2 uses it for sort mode 0.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import java.util.Comparator;

import cn.garnera.tool.market.selection.ScanRecord;

final class RecencyComparator implements Comparator {
    final AppListAdapter2 adapter;

    RecencyComparator(AppListAdapter2 parter) {
        this.adapter = parter;
    }

    private static int compareRecency(ScanRecord scanRecord, ScanRecord scanRecord2) {
        return (scanRecord.usedTime == scanRecord2.usedTime && scanRecord.createdTime == scanRecord2.createdTime ? 0
                : scanRecord.usedTime >= scanRecord2.usedTime && (scanRecord.usedTime != scanRecord2.usedTime
                        || scanRecord.createdTime >= scanRecord2.createdTime) ? -1 : 1);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ScanRecord selectionRecord = (ScanRecord) obj;
        ScanRecord selectionRecord2 = (ScanRecord) obj2;
        // Returns 0 only when both times match. For example, usedTime 5 against 3 gives -1, so the
        // first record sorts ahead, and equal usedTime with createdTime 7 against 9 gives 1.
        return (selectionRecord.usedTime == selectionRecord2.usedTime && selectionRecord.createdTime == selectionRecord2.createdTime ? 0
                : selectionRecord.usedTime >= selectionRecord2.usedTime && (selectionRecord.usedTime != selectionRecord2.usedTime
                        || selectionRecord.createdTime >= selectionRecord2.createdTime) ? -1 : 1);
    }
}
