/*
 * Turns a tap on the download button into a call to the button's startDownload.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

/**
 * Click handler that calls startDownload on the owning button; it holds no state of its own.
 */
final class DLButtonDownloadListener implements View.OnClickListener {

	final DLButton button;

	DLButtonDownloadListener(DLButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		button.startDownload();
	}

}
