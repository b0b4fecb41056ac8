/*
 * Plain holder for a rank row, and onBindViewHolder looks up its child views through ViewFinder on
 * each bind.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankViewHolder extends RecyclerView.ViewHolder
{
    final RankAdapter2 adapter;

    RankViewHolder(RankAdapter2 rankadapter2, View view)
    {
        super(view);
        adapter = rankadapter2;
    }
}
