/*
 * Forwards a row click to StringListAdapter's listener with the position fixed at bind time, and
 * does nothing while no listener is set.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {

    final StringListAdapter adapter;
    final int position;

    ItemClickListener2(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
