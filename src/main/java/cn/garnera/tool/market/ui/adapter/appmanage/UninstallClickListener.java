/*
 * Confirm action of the app info dialog. It first dismisses that dialog, then takes one of two
 * paths depending on the adapter's selectMode flag.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.AppLauncher;

final class UninstallClickListener implements View.OnClickListener {
    final AlertDialog d;
    final AppInfoClickListener parent;

    UninstallClickListener(final AppInfoClickListener parent, final AlertDialog dialog) {
        this.parent = parent;
        d = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.onUserInteraction();
        d.dismiss();
        // In select mode the work runs in the background as UninstallTask behind a progress dialog
        // that cannot be cancelled. UninstallDoneTask or DismissProgressTask later closes it on
        // the UI thread.
        if (parent.adapter.selectMode) {
            ProgressDialog progressDialog = new ProgressDialog(parent.adapter.context);
            progressDialog.setCancelable(false);
            progressDialog.show();

            ThreadHelper.runInBackground(new UninstallTask(this, progressDialog));
        } else {
            // Otherwise the entry is stored as loader before the system settings page for the
            // package opens, so SizeCalcTask can later measure that package.
            parent.adapter.loader = parent.entry;

            AppLauncher.openPackageSettings(parent.adapter.context, parent.entry.packageName);
        }
    }
}
