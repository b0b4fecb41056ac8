/*
 * Closes its AlertDialog on click; used for the yes button of Navigator.showDismissDialog, where
 * the dismissal then reaches the caller's dismiss listener.
 */
package cn.garnera.tool.market.utils;

import android.app.AlertDialog;
import android.view.View;

final class AlertDismissListener implements View.OnClickListener {
    final AlertDialog dialog;

    AlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
