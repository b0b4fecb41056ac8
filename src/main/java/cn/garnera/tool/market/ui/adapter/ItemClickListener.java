/*
 * Forwards a row tap to the adapter's click callback with the position captured when the row was
 * bound.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final BaseListAdapter adapter;
	final int position;

	ItemClickListener(BaseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.itemClickListener.onItemClick(this.position);
	}
}
