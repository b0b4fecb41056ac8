/*
 * Dialog button handler that asks the system for write access to external storage for the
 * favorites fragment's activity.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class WriteStoragePermissionRequester
        implements ButtonClickListener {

    final AccountFavoritesFragment fragment;

    WriteStoragePermissionRequester(AccountFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(BaseDialog dialog) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Runtime permission requests exist only from API 23 on. Older versions grant the
        // permission at install time, so nothing is asked.
        if (Build.VERSION.SDK_INT >= 23) {
            // The activity's permission-result callback receives request code 100 for this
            // request.
            ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 100);
        }
    }
}
