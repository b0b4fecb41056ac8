/*
 * Passes the download task to Navigator.installApp with the adapter's context and a true flag, the
 * same call used to resume a download.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.utils.Navigator;

final class StartDownloadClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;
	final ApkDownloadTask download;

	StartDownloadClickListener(DownloadAdapter adapter, ApkDownloadTask download) {
		this.adapter = adapter;
		this.download = download;
	}

	@Override
	public final void onClick(View v) {
		Navigator.installApp(this.adapter.context, this.download, true);
	}
}
