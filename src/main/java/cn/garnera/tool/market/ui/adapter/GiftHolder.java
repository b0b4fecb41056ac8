/*
 * Plain holder for a GiftAdapter row; views are found with ViewFinder at bind time, not cached
 * here.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GiftHolder extends RecyclerView.ViewHolder {

    final GiftAdapter adapter;

    GiftHolder(GiftAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
