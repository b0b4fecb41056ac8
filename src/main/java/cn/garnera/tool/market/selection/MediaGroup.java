/*
 * Holds MediaItem entries with a checked count and size. The items start unchecked, which matches
 * the zero counters, and the group starts collapsed.
 */
package cn.garnera.tool.market.selection;

import java.util.ArrayList;

public final class MediaGroup implements SelectableGroup {
    public boolean visible = true;
    public int selectedCount = 0;
    public long selectedSize = 0;
    public long totalSize;

    public boolean expanded = false;

    public ArrayList<MediaItem> items = new ArrayList<MediaItem>();

    /**
     * Each call moves both totals by one item. A repeated call with the same check value shifts
     * them again, so callers should pass only real changes.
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

    /**
     * Sets each item's field directly rather than through setChecked, and needs totalSize to equal
     * the sum of the item sizes for selectedSize to be right.
     */
    @Override
    public void selectAll(boolean check) {
        for (MediaItem item : items) {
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
