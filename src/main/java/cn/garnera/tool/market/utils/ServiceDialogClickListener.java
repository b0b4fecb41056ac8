/*
 * Click handler for the no button of Navigator.showContactDialog: it closes the alert and then
 * passes this app's own package name, taken from AppUtils, to AppLauncher.openPackageSettings.
 */
package cn.garnera.tool.market.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.AppLauncher;

final class ServiceDialogClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final Context ctx;

    ServiceDialogClickListener(AlertDialog dialog, Context ctx) {
        this.dialog = dialog;
        this.ctx = ctx;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppLauncher.openPackageSettings(ctx, AppUtils.getPackageName());
    }
}
