/*
 * Plain view holder for SimilarAppAdapter rows that also keeps a reference to the adapter that
 * created it.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SimilarAppViewHolder extends RecyclerView.ViewHolder {

    final SimilarAppAdapter adapter;

    SimilarAppViewHolder(SimilarAppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
