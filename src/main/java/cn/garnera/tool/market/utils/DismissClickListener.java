/*
 * Dismisses a plain Dialog on click; Navigator.showUpdateDialog wires it to the button that is
 * relabelled as cancel.
 */
package cn.garnera.tool.market.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
