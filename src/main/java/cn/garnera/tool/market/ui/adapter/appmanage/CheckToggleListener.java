/*
 * Toggles one entry through its SelectableGroup when its check box is clicked. The adapter's
 * saveData runs before the change, and notifySelectionChanged runs after it on every click.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

import cn.garnera.tool.market.selection.Selectable;
import cn.garnera.tool.market.selection.SelectableGroup;

final class CheckToggleListener implements View.OnClickListener {
    final SectionListAdapter adapter;
    private SelectableGroup manager;
    private Selectable entry;

    public CheckToggleListener(SectionListAdapter adapter, SelectableGroup manager, Selectable entry) {
        this.adapter = adapter;
        this.manager = manager;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        boolean mCfgWasAllChecked;
        adapter.saveData();
        // Read before the toggle so that a change in the all-selected state can be detected.
        mCfgWasAllChecked = this.manager.isAllSelected();
        this.manager.selectItem(this.entry, !this.entry.isChecked());
        // refresh only when the "all selected" state has changed
        if (!(this.manager.isAllSelected() && !mCfgWasAllChecked) && (this.manager.isAllSelected()
                || !mCfgWasAllChecked)) {
        } else {
            this.adapter.notifyDataSetChanged();
        }
        adapter.notifySelectionChanged();
    }
}
