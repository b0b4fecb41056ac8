/*
 * Handles the reply to an app self-update check for UpdateManager. Any reply or error clears the
 * manager's downloading flag and stores the reply. The weakly held activity decides whether any UI
 * is shown: nothing appears once it is collected or finishing. A newer version opens a
 * BottomTipsDialog whose button leads to beginUpdate. No newer version removes the cached
 * ClientUpdate directory, and a toast appears only for a manual check.
 */
package cn.garnera.tool.market.update;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppUpdateEntity;
import cn.garnera.tool.market.ui.dialog.BottomTipsDialog;

import java.io.File;
import java.lang.ref.WeakReference;

final class UpdateResultListener implements ResponseCallback {
    UpdateResultListener(UpdateManager manager, WeakReference activityRef) {
        this.manager = manager;
        this.activityRef = activityRef;
    }

    /**
     * Weak so a pending reply does not keep a closed activity alive.
     */
    final WeakReference activityRef;
    final UpdateManager manager;

    private void handleUpdateEntity(AppUpdateEntity entity) {
        // Cleared before any check on the activity, so a later check can start even when no UI is
        // shown.
        manager.downloading = false;
        manager.updateInfo = entity;
        final Activity activity = (Activity) this.activityRef.get();
        // Empty branch: a collected or finishing activity gets no dialog and no toast, and the
        // cached package is kept.
        if (activity == null || activity.isFinishing()) {
        } else {
            // Strictly greater: server version 42 against installed 41 shows the dialog, while 41
            // against 41 does not.
            if (entity.ver > manager.versionCode) {
                BottomTipsDialog tipsDialog = BottomTipsDialog.newInstance(entity.content,
                        AppUtils.getStringById(R.string.update_btn_str));
                // The activity is read from the reference again and cast, so the hosting activity
                // must be a FragmentActivity.
                tipsDialog.show(((FragmentActivity) this.activityRef.get()).getSupportFragmentManager(), "BottomTipsDialog");
                tipsDialog.setClickListener(new UpdateDialogClickListener(this));
            } else {
                // Already up to date: drop any previously downloaded update package
                FileUtils.deleteRecursive(new File(manager.context.getCacheDir(), "ClientUpdate"));
                // Automatic checks stay silent; only a manual check reports that no new version
                // exists.
                if (manager.manualCheck) {
                    Toast.makeText(manager.context, R.string.update_no_new_version_always_str,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onResponse(int status, Object result) {
        handleUpdateEntity((AppUpdateEntity) result);
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Cleared first so a later check can start whatever happens to the activity.
        manager.downloading = false;
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
        } else {
            if (manager.manualCheck) {
                Toast.makeText(manager.context, R.string.update_fail_str, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
