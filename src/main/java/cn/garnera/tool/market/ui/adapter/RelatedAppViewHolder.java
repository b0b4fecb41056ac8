/*
 * Plain view holder used for every row type of RelatedAppsAdapter; it also keeps a reference to
 * that adapter.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RelatedAppViewHolder extends RecyclerView.ViewHolder {

    final RelatedAppsAdapter adapter;

    RelatedAppViewHolder(RelatedAppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
