/*
 * Launches the installed app named by the stored package info's package name, using the download
 * adapter's context.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.pm.PackageInfo;
import android.view.View;

import cn.garnera.lib.util.AppLauncher;

final class LaunchAppClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;
	final PackageInfo packageInfo;

	LaunchAppClickListener(DownloadAdapter adapter, PackageInfo packageInfo) {
		this.adapter = adapter;
		this.packageInfo = packageInfo;
	}

	@Override
	public final void onClick(View v) {
		AppLauncher.launchApp(this.adapter.context, this.packageInfo.packageName);
	}
}
