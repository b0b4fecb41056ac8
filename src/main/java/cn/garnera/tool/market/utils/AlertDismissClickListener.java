/*
 * Click handler that only dismisses the AlertDialog it holds; Navigator.showContactDialog attaches
 * it to that dialog's yes button.
 */
package cn.garnera.tool.market.utils;

import android.app.AlertDialog;
import android.view.View;

final class AlertDismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    AlertDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
