/*
 * Flips the selection of every item in one SelectableGroup, then refreshes the list and the
 * reported total size.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

import cn.garnera.tool.market.selection.SelectableGroup;

final class ToggleSelectAllClickListener implements View.OnClickListener {
    final SectionListAdapter adapter;
    private SelectableGroup item;

    public ToggleSelectAllClickListener(final SectionListAdapter adapter, SelectableGroup item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.onUserInteraction();
        // A fully selected group is cleared, and a partly selected or empty-selection group
        // becomes fully selected.
        boolean ret = !item.isAllSelected();
        item.selectAll(ret);
        adapter.notifyDataSetChanged();
        adapter.reportTotalSize();
    }
}
