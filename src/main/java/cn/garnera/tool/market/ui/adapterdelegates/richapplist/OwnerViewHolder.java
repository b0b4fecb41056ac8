/*
 * Row holder that stores only the TopTabAdapterDelegate that created it, with no view lookups or
 * state of its own.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OwnerViewHolder extends RecyclerView.ViewHolder {
    final TopTabAdapterDelegate owner;

    OwnerViewHolder(TopTabAdapterDelegate topTabAdapterDelegate, View view) {
        super(view);
        this.owner = topTabAdapterDelegate;
    }
}
