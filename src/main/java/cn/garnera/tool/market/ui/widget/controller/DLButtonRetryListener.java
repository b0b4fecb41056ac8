/*
 * Click handler that calls the download button's openDownloadedFile.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

final class DLButtonRetryListener implements View.OnClickListener {

	final DLButton button;

	DLButtonRetryListener(DLButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		// The button resolves which file to open from its own state.
		button.openDownloadedFile();
	}

}
