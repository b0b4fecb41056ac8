/*
 * A plain holder for one grid cell; the adapter looks up the cell's child views itself on each
 * bind.
 */
package cn.garnera.tool.market.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeRecommendViewHolder extends RecyclerView.ViewHolder {
  final HomeRecommendAdapter adapter;
  
  HomeRecommendViewHolder(HomeRecommendAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
  }
}
