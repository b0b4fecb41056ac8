/*
 * Click handler that launches an app through AppLauncher, using the id of the button's entity.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

import cn.garnera.lib.util.AppLauncher;

final class DLButtonShowListener implements View.OnClickListener {

	final DLButton button;

	DLButtonShowListener(DLButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		// The button's context starts the launch, and entity.id names the target.
		AppLauncher.launch(button.getContext(), button.entity.id);
	}

}
