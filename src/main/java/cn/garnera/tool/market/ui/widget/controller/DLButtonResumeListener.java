/*
 * Click handler that calls the download button's cancelDownload.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

final class DLButtonResumeListener implements View.OnClickListener {

	final DLButton button;

	DLButtonResumeListener(DLButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		// Delegates entirely to the button, which owns the download state.
		button.cancelDownload();
	}

}
