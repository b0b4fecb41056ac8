/*
 * Starts installation of every task in the adapter's finished list when the header button is
 * tapped.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.utils.Navigator;

final class HeaderDownloadAllListener implements View.OnClickListener {
	final DownloadAdapter.HeaderViewHolder holder;

	HeaderDownloadAllListener(DownloadAdapter.HeaderViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		for (DownloadTask download : this.holder.adapter.finishedList) {
			// The cast requires each finished entry to be an ApkDownloadTask; any other task type
			// throws here.
			Navigator.installApp(this.holder.adapter.context, (ApkDownloadTask) download, true);
		}
	}
}
