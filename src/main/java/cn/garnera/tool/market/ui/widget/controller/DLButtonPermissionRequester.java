/*
 * Dialog button handler that asks the system for external storage write permission on behalf of
 * the download button's screen.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class DLButtonPermissionRequester implements ButtonClickListener {

	final DLButton button;

	DLButtonPermissionRequester(DLButton button) {
		this.button = button;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public final void onClick(BaseDialog dialog) {
		String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };
		// The button must sit in an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) button.getContext();
		// The user's answer arrives in that Activity's onRequestPermissionsResult with request
		// code 100.
		activity.requestPermissions(permissions, 100);
	}

}
