/*
 * Closes the media info dialog without deleting anything, leaving the item and the section totals
 * unchanged.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    final InfoClickListener parent;
    final AlertDialog dialog;

    DismissClickListener2(InfoClickListener infoClickListener, AlertDialog alertDialog) {
        this.parent = infoClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
