/*
 * Asks the system to uninstall each checked app in the fragment's list, skipping packages that
 * ProtectedPackages reports as protected. It then posts a runnable that closes the progress dialog
 * on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.app.ProgressDialog;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.utils.ProtectedPackages;

final class BatchUninstallTask implements Runnable {
    final UninstallUserAppFragment fragment;
    final ProgressDialog dialog;

    BatchUninstallTask(UninstallUserAppFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Walks the list from the end to the start. ScanRecord.title holds the package name, as
        // set when the list is loaded.
        for (int i = fragment.apps.size() - 1; i >= 0; --i) {
            ScanRecord app = fragment.apps.get(i);
            if (app.checked) {
                if (!ProtectedPackages.isProtected(app.title)) {
                    AppLauncher.uninstall(fragment.hostActivity, app.title);
                }
            }
        }
        ThreadHelper.postToUiThread(new DismissBatchDialogRunnable(this));
    }
}
