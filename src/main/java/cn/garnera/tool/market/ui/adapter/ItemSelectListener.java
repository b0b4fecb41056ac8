/*
 * Toggles which download row is expanded, keeping at most one expanded through the adapter's
 * expandedPosition, where -1 means none.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

final class ItemSelectListener implements View.OnClickListener {
	int position;
	final DownloadAdapter adapter;

	public ItemSelectListener(DownloadAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		int previousPosition;
		// E.g. with row 3 expanded, tapping row 5 redraws rows 3 and 5; tapping 5 again sets -1
		// and redraws only row 5.
		if (this.adapter.expandedPosition == this.position) {
			this.adapter.expandedPosition = -1;
			this.adapter.notifyItemChanged(this.position);
		} else {
			previousPosition = this.adapter.expandedPosition;
			this.adapter.expandedPosition = this.position;
			if (previousPosition != -1) {
				this.adapter.notifyItemChanged(previousPosition);
			}
			this.adapter.notifyItemChanged(this.adapter.expandedPosition);
		}
	}
}
