/*
 * Sorts on the type field in the same descending order as the scan comparator, but is held by the
 * activity; equal types compare as 0 and keep their order under Collections.sort, which is stable.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.selection.ScanRecord;

import java.util.Comparator;

final class SizeDescComparator implements Comparator {

    final MyGameActivity activity;

    SizeDescComparator(MyGameActivity activity) {
        this.activity = activity;
    }

    private static int sizeDesc(ScanRecord lhs, ScanRecord rhs) {
        return rhs.type - lhs.type;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return sizeDesc((ScanRecord) lhs, (ScanRecord) rhs);
    }
}
