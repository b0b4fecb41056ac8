/*
 * Dialog button handler that asks for storage write permission with request code 100 on Android
 * 6.0 and later; on earlier versions it does nothing, since those versions grant permissions at
 * install. The fragment's context must be an Activity, or the cast throws.
 */
package cn.garnera.tool.market.ui.fragment;

import android.app.Activity;
import android.os.Build;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class StoragePermissionRequester implements ButtonClickListener {
    final AppUpdateFragment fragment;

    StoragePermissionRequester(AppUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(BaseDialog baseDialog) {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Activity)fragment.getContext()).requestPermissions(perms, 100);
        }
    }
}
