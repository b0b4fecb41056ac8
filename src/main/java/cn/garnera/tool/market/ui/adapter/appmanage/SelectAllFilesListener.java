/*
 * Applies the same toggle to otherSection: it clears everything when every item is selected and
 * otherwise selects all, then invalidates the list and reports the total size.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

final class SelectAllFilesListener implements View.OnClickListener {
    final SectionListAdapter adapter;

    SelectAllFilesListener(final SectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onUserInteraction();
        // For example, 4 items with 4 selected deselects all. With 0 items, 0 equals 0, so
        // selectAll(false) runs.
        if (adapter.otherSection.selectedCount == adapter.otherSection.items.size()) {
            adapter.otherSection.selectAll(false);
        } else {
            adapter.otherSection.selectAll(true);
        }

        adapter.notifyDataSetInvalidated();
        adapter.reportTotalSize();
    }
}
