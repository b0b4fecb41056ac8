/*
 * Background work behind the progress dialog: it asks PackageCleaner to clear the entry's external
 * cache and posts the handling of the result to the UI thread.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.ProgressDialog;
import android.widget.Toast;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.PackageCleaner;

final class UninstallTask implements Runnable {
    final ProgressDialog progressDialog;
    final UninstallClickListener parent;

    UninstallTask(final UninstallClickListener parent, final ProgressDialog progressDialog) {
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        parent.parent.adapter.context.getPackageManager();
        // On true, UninstallDoneTask removes the entry and closes the dialog. On false, a failure
        // toast is shown and only the dialog is closed, so the entry stays listed.
        if (PackageCleaner.clearExternalCache(parent.parent.entry.packageName)) {
            ThreadHelper.postToUiThread(new UninstallDoneTask(this));
        } else {
            ToastUtils.show(parent.parent.adapter.context, R.string.fail, Toast.LENGTH_SHORT);
            ThreadHelper.postToUiThread(new DismissProgressTask(this));
        }
    }
}
