/*
 * Holds FileItem entries with a checked count and a checked size. Unlike AppGroup it starts
 * expanded. totalSize must be set by whoever fills items, because selectAll copies it into
 * selectedSize.
 */
package cn.garnera.tool.market.selection;

import java.util.ArrayList;

public final class FileGroup implements SelectableGroup {

    public boolean visible = true;
    public boolean expanded = true;

    public int selectedCount = 0;
    public long selectedSize = 0;
    public long totalSize;

    public ArrayList<FileItem> items = new ArrayList<FileItem>();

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
     * Example: items of 10, 20 and 30 with totalSize 60. selectAll(true) gives count 3 and size
     * 60. Unchecking the 20 through selectItem then gives 2 and 40, and isAllSelected turns false.
     */
    @Override
    public void selectAll(boolean check) {
        for (FileItem item : items) {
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
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
