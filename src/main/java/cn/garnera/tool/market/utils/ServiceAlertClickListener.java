/*
 * Click handler for the no button of Navigator.showDismissDialog: it dismisses the dialog, so the
 * dialog's dismiss listener fires, and then passes this app's package name to
 * AppLauncher.openPackageSettings.
 */
package cn.garnera.tool.market.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.AppLauncher;

final class ServiceAlertClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Context ctx;

    ServiceAlertClickListener(AlertDialog dialog, Context ctx) {
        this.dialog = dialog;
        this.ctx = ctx;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        AppLauncher.openPackageSettings(ctx, AppUtils.getPackageName());
    }
}
