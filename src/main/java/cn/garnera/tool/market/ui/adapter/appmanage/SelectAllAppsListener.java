/*
 * Toggles the selection of every item in the adapter's uninstallSection, then redraws the list and
 * reports the new total size.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

final class SelectAllAppsListener implements View.OnClickListener {
    final SectionListAdapter adapter;

    SelectAllAppsListener(final SectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onUserInteraction();
        // Only a full selection turns everything off. With 3 items, 3 selected clears all, while 0
        // to 2 selected selects all.
        if (adapter.uninstallSection.selectedCount == adapter.uninstallSection.items.size()) {
            adapter.uninstallSection.selectAll(false);
        } else {
            adapter.uninstallSection.selectAll(true);
        }

        adapter.notifyDataSetInvalidated();
        adapter.reportTotalSize();
    }
}
