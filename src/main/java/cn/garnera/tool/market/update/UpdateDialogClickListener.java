/*
 * Starts the update through the UpdateResultListener's UpdateManager when the update dialog's
 * button is clicked.
 */
package cn.garnera.tool.market.update;

import android.view.View;

final class UpdateDialogClickListener implements View.OnClickListener {
    UpdateDialogClickListener(UpdateResultListener listener) {
        this.listener = listener;
    }

    final UpdateResultListener listener;

    @Override
    public final void onClick(View v) {
        listener.manager.beginUpdate();
    }
}
