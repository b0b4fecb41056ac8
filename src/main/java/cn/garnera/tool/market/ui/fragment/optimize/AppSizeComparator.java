/*
 * Orders memory scan records so that records with larger counts come first. MemoryScanTask sorts
 * its finished list with it before posting that list to the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.util.Comparator;

import cn.garnera.tool.market.selection.SelectionRecord;

final class AppSizeComparator implements Comparator {
    final MemoryScanTask scanTask;

    AppSizeComparator(MemoryScanTask scanTask) {
        super();
        this.scanTask = scanTask;
    }

    @Override
    public int compare(Object p1, Object p2) {
        return compare((SelectionRecord) p1, (SelectionRecord) p2);
    }

    // larger sizes first
    private static int compare(SelectionRecord r1, SelectionRecord r2) {
        // Subtracting gives a negative result when r1 has the larger count, so r1 sorts first. For
        // example, counts 500 and 200 give 200 - 500 = -300.
        return r2.count - r1.count;
    }
}
