/*
 * Plain holder for an inflated pop item view, keeping a reference to the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomePopViewHolder extends RecyclerView.ViewHolder {
    final HomePopAdapterDelegate owner;

    HomePopViewHolder(HomePopAdapterDelegate owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
