package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import cn.garnera.lib.util.AppLauncher;

/**
 * Stores the entry as installingApp before installing its APK file, then closes
 * the dialog.
 */
final class ShareClickListener implements View.OnClickListener {
    final AlertDialog d;
    final FileInfoClickListener parent;

    ShareClickListener(final FileInfoClickListener parent, final AlertDialog dialog) {
        this.parent = parent;
        d = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.installingApp = parent.entry;
        AppLauncher.installApk(parent.adapter.context, parent.entry.path);
        d.dismiss();
    }
}
