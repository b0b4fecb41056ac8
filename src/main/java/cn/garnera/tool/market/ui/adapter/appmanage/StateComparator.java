/*
 * Orders ScanRecords by lastModified, newest first when the adapter is selectable and oldest first
 * otherwise. AppListAdapter2 uses it for sort mode 2, which is the default in selectable mode.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import java.util.Comparator;

import cn.garnera.tool.market.selection.ScanRecord;

final class StateComparator implements Comparator {
    final AppListAdapter2 adapter;

    StateComparator(AppListAdapter2 parter) {
        this.adapter = parter;
    }

    private int compareState(ScanRecord scanRecord, ScanRecord scanRecord2) {
        int i = -1;

        if (scanRecord.lastModified == scanRecord2.lastModified) {
            i = 0;
        } else if (scanRecord.lastModified > scanRecord2.lastModified) {
            if (!this.adapter.selectable) {
                i = 1;
            }
        } else if (this.adapter.selectable) {
            i = 1;
        }
        return i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 1;
        ScanRecord selectionRecord = (ScanRecord) obj;
        ScanRecord selectionRecord2 = (ScanRecord) obj2;
        if (selectionRecord.lastModified == selectionRecord2.lastModified) {
            i = 0;
        } else if (selectionRecord.lastModified > selectionRecord2.lastModified ? this.adapter.selectable : !this.adapter.selectable) {
            i = -1;
        }
        return i;
    }
}
