/*
 * Holds one inflated row of a BaseListAdapter together with a reference to that adapter.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

final class BaseViewHolder extends ViewHolder {
	final BaseListAdapter adapter;

	BaseViewHolder(BaseListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
