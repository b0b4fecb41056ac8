/*
 * Positive button of the storage permission dialog. On Android 6.0 and later it asks the system
 * for write-external-storage access with request code 100, and the hosting activity receives the
 * result in its permission callback.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.app.Activity;
import android.os.Build;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class StoragePermissionCallback implements ButtonClickListener {
    final ConfirmDownloadCallback parent;

    StoragePermissionCallback(ConfirmDownloadCallback confirmDownloadCallback) {
        this.parent = confirmDownloadCallback;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        String[] permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        // The delegate's context must be an Activity, because the cast needs one before
        // permissions can be requested.
        if (Build.VERSION.SDK_INT >= 23) {
            ((Activity) parent.parent.owner.context).requestPermissions(permission, 100);
        }
    }
}
