/*
 * Orders scan records by their type field, largest first, by subtracting left from right; for
 * types 5 and 9 it returns 4, which places the 9 first.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.selection.ScanRecord;

import java.util.Comparator;

final class ScanSizeDescComparator implements Comparator {

    final ScanInstalledGamesTask outer;

    ScanSizeDescComparator(ScanInstalledGamesTask outer) {
        this.outer = outer;
    }

    private static int sizeDesc(ScanRecord lhs, ScanRecord rhs) {
        return rhs.type - lhs.type;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return sizeDesc((ScanRecord) lhs, (ScanRecord) rhs);
    }

}
