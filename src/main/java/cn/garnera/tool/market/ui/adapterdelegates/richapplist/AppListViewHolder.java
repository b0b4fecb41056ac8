/*
 * Plain holder for an inflated app row, keeping a reference to the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AppListViewHolder extends RecyclerView.ViewHolder {
    final AppListAdapterDelegate owner;

    AppListViewHolder(AppListAdapterDelegate owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
