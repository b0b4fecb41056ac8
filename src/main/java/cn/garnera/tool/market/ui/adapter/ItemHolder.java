/*
 * Holds one inflated row together with a reference to the AppListAdapter that created it.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

final class ItemHolder extends ViewHolder {
	final AppListAdapter adapter;

	ItemHolder(AppListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
