/*
 * Plain holder for an ignored-update row, and bindView looks up its child views through ViewFinder
 * on each bind.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DetailViewHolder extends RecyclerView.ViewHolder
{
    final AppDetailAdapter adapter;

    DetailViewHolder(AppDetailAdapter appdetailadapter, View view)
    {
        super(view);
        adapter = appdetailadapter;
    }
}
