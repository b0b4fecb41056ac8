/*
 * Holds the inflated single-image view for a type-7 entry together with the delegate that created
 * it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder
 */
final class Type7ViewHolder extends RecyclerView.ViewHolder {
    final Type7AdapterDelegate adapter;

    Type7ViewHolder(Type7AdapterDelegate adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
