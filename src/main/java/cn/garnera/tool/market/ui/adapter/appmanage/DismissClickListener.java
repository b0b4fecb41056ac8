/*
 * Closes the app info dialog opened by AppInfoClickListener when its cancel button is tapped; no
 * section or entry is changed.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final AlertDialog d;
    final AppInfoClickListener parent;

    DismissClickListener(final AppInfoClickListener parent, final AlertDialog dialog) {
        this.parent = parent;
        d = dialog;
    }

    @Override
    public void onClick(View v) {
        d.dismiss();
    }
}
