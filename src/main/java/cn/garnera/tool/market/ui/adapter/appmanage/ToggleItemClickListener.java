/*
 * Expands or collapses one SelectableGroup when its view is clicked, and counts the click as user
 * interaction.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

import cn.garnera.tool.market.selection.SelectableGroup;

final class ToggleItemClickListener implements View.OnClickListener {
    final SectionListAdapter adapter;
    private SelectableGroup item;

    public ToggleItemClickListener(final SectionListAdapter adapter, SelectableGroup item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.onUserInteraction();
        // Flipping the flag alone changes nothing on screen; notifyDataSetChanged makes the
        // adapter rebuild its rows from the new expanded state.
        item.setExpanded(!item.isExpanded());
        adapter.notifyDataSetChanged();
    }
}
