/*
 * Holds the grid view built for a type-9 entry together with the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder
 */
final class Type9ViewHolder extends RecyclerView.ViewHolder {
    final Type9AdapterDelegate adapter;

    Type9ViewHolder(Type9AdapterDelegate adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
