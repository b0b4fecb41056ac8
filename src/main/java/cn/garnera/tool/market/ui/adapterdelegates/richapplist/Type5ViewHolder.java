/*
 * Holds the grid view built for a type-5 entry together with the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder
 */
final class Type5ViewHolder extends RecyclerView.ViewHolder {
    final Type5AdapterDelegate delegate;

    Type5ViewHolder(Type5AdapterDelegate delegate, View itemView) {
        super(itemView);
        this.delegate = delegate;
    }
}
