/*
 * Closes the tips dialog opened by ItemCheckClickListener without toggling, so the record's
 * checked flag and the adapter's selectedCount stay as they were.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ItemCheckClickListener parent;
    final AlertDialog dialog;

    CloseClickListener(ItemCheckClickListener itemCheckClickListener, AlertDialog alertDialog) {
        this.parent = itemCheckClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
