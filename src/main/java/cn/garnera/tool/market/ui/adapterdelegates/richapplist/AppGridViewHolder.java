/*
 * Plain holder for the code-built grid view, keeping a reference to the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AppGridViewHolder extends RecyclerView.ViewHolder {
    final AppGridAdapterDelegate owner;

    AppGridViewHolder(AppGridAdapterDelegate owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
