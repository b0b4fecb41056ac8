/*
 * Positive-button handler for the storage-permission dialog shown by JsCallJava.Download; it makes
 * exactly the same request with the same code 100 as PermissionRequestCallback, so the Activity
 * cannot tell the two apart by code.
 */
package cn.garnera.tool.market.JSInterface;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class PermissionRetryCallback implements ButtonClickListener {
    final JsCallJava owner;

    PermissionRetryCallback(JsCallJava owner) {
        this.owner = owner;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onClick(BaseDialog dlg) {
        ((Activity)owner.mContext).requestPermissions(new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 100);
    }
}
