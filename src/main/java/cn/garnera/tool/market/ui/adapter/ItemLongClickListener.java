/*
 * Forwards a row long press to the adapter's long-click callback and returns its result, which
 * tells Android whether the press was consumed.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	final BaseListAdapter adapter;
	final int position;

	ItemLongClickListener(BaseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View v) {
		return this.adapter.itemLongClickListener.onItemLongClick();
	}
}
