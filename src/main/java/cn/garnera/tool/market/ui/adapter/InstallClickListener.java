/*
 * On tap, opens the app detail page through Navigator.openAppDetail, passing the adapter's context
 * and the task's getExtra2 value.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.utils.Navigator;

final class InstallClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;
	final ApkDownloadTask download;

	InstallClickListener(DownloadAdapter adapter, ApkDownloadTask download) {
		this.adapter = adapter;
		this.download = download;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openAppDetail(this.adapter.context, this.download.getExtra2());
	}
}
