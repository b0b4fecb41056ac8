/*
 * Holds AppItem entries with running totals of how many are checked and their combined size. The
 * group starts collapsed with zero totals even though each AppItem starts checked, so whoever
 * fills items must set totalSize and the counters to match.
 */
package cn.garnera.tool.market.selection;

import java.util.ArrayList;

public final class AppGroup implements SelectableGroup {

    public boolean expanded = false;
    public boolean visible = true;

    public int selectedCount = 0;
    public long totalSize = 0;
    public long selectedSize = 0;
    public ArrayList<AppItem> items = new ArrayList<AppItem>();

    /**
     * Moves the totals by one item without checking its prior state, so call it only when the
     * state actually flips.
     */
    @Override
    public void selectItem(Selectable item, boolean check) {
        item.setChecked(check);
        if (check) {
            selectedCount++;
            selectedSize += item.getSize();
        } else {
            selectedCount--;
            selectedSize -= item.getSize();
        }
    }

    /** 同 {@link #selectItem} */
    public void setChecked(Selectable item, boolean check) {
        selectItem(item, check);
    }

    @Override
    public void selectAll(boolean check) {
        for (AppItem item : items) {
            item.checked = check;
        }
        if (check) {
            selectedCount = items.size();
            selectedSize = totalSize;
        } else {
            selectedCount = 0;
            selectedSize = 0;
        }
    }

    /**
     * An empty group counts as all selected, since 0 equals 0.
     */
    @Override
    public boolean isAllSelected() {
        return selectedCount == items.size();
    }

    @Override
    public void setExpanded(boolean expand) {
        expanded = expand;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
