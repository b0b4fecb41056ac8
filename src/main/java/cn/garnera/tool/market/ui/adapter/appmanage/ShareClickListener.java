package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import cn.garnera.lib.util.AppLauncher;

/**
 * Stores the entry as installingApp before calling uninstallApp with its package name, then closes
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
        AppLauncher.uninstallApp(parent.adapter.context, parent.entry.pkgName);
        d.dismiss();
    }
}
