/*
 * Holds one item view of the horizontal app row together with the adapter that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder
 */
final class AppViewHolder extends RecyclerView.ViewHolder {
    final Type6Adapter adapter;

    AppViewHolder(Type6Adapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
