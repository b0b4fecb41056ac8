/*
 * Closes the info dialog opened by FileInfoClickListener without changing any entry or section;
 * the parent reference is kept but not read here.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AlertDialog d;
    final FileInfoClickListener parent;

    CancelClickListener(final FileInfoClickListener parent, final AlertDialog dialog) {
        this.parent = parent;
        d = dialog;
    }

    @Override
    public void onClick(View v) {
        d.dismiss();
    }
}
