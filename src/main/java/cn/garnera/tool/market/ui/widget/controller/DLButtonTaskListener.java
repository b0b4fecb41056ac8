/*
 * Click handler that asks the shared DownloadManager to pause the button's task.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

import cn.garnera.tool.market.download.DownloadManager;

final class DLButtonTaskListener implements View.OnClickListener {

	final DLButton button;

	DLButtonTaskListener(DLButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		// The manager singleton is used, so the pause touches the same task that other views
		// observe.
		DownloadManager.getInstance().pauseTask(button.task);
	}

}
