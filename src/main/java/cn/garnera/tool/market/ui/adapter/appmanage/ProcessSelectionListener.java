package cn.garnera.tool.market.ui.adapter.appmanage;

import cn.garnera.tool.market.selection.SelectionRecord;

/**
 * Told by MemoryProcessAdapter when a record leaves the list (onSelectionChanged) and when a
 * record's check state flips (onSelectionReset, the checked records are to be counted again).
 */
public interface ProcessSelectionListener {
    void onSelectionChanged(SelectionRecord record);

    void onSelectionReset();
}
