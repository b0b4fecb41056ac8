/*
 * Dialog button handler that takes the button's current task out of the shared DownloadManager and
 * then starts the download again on that button.
 */
package cn.garnera.tool.market.ui.widget.controller;

import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class DLButtonPermissionCallback implements ButtonClickListener {

	final DLButton button;

	DLButtonPermissionCallback(DLButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(BaseDialog dialog) {
		// Removal comes before startDownload, so the new start runs after the old task has been
		// dropped from the manager.
		DownloadManager.getInstance().removeTask(button.task);
		button.startDownload();
	}

}
