/*
 * Click handler on the download circle that records an analytics event and then opens the download
 * screen.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.view.View;

import cn.garnera.tool.market.ui.activity.DownloadActivity;
import cn.garnera.tool.market.ui.fragment.DownloadFragment;

import com.umeng.analytics.MobclickAgent;

final class DLCircleOpenDownloadListener implements View.OnClickListener {

	final DLCircle circle;

	DLCircleOpenDownloadListener(DLCircle circle) {
		this.circle = circle;
	}

	@Override
	public final void onClick(View v) {
		Context context = circle.getContext();
		// The analytics event is logged before navigation, so it is counted even if the screen
		// fails to start.
		MobclickAgent.onEvent(context, "openDownload");
		// The fragment class tells DownloadActivity which page to host.
		DownloadActivity.start(context, DownloadFragment.class);
	}

}
