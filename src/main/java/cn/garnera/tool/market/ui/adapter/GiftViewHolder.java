/*
 * Holds one inflated gift row together with a reference to the AppGiftAdapter that created it.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

final class GiftViewHolder extends ViewHolder {
	final AppGiftAdapter adapter;

	GiftViewHolder(AppGiftAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
