/*
 * Plain holder for the TextView row built in StringListAdapter.onCreateViewHolder; it caches no
 * child views.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class StringHolder extends RecyclerView.ViewHolder {

    final StringListAdapter adapter;

    StringHolder(StringListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
