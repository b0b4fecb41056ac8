/*
 * Holds PackageItem entries, which start unchecked, with a checked count and a checked size. It
 * has no setChecked alias, so callers use selectItem.
 */
package cn.garnera.tool.market.selection;

import java.util.ArrayList;

public final class PackageGroup implements SelectableGroup {

    public boolean expanded = false;
    public boolean visible = true;

    public int selectedCount = 0;
    public long selectedSize = 0;
    public long totalSize;

    public ArrayList<PackageItem> items = new ArrayList<PackageItem>();

    /**
     * Each call moves selectedCount by one and selectedSize by item.getSize(), which for a
     * PackageItem is its int size widened to long.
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

    @Override
    public void selectAll(boolean check) {
        for (PackageItem item : items) {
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
     * After selectAll(false) this is false unless items is empty.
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
