/*
 * Once the owning dialog is dismissed, reports the chosen position to that dialog's item listener.
 * Does nothing when no listener is set.
 */
package cn.garnera.tool.market.ui.widget.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final TabClickListener owner;
    final int position;

    DismissListener(TabClickListener tabclicklistener, int i) {
        owner = tabclicklistener;
        position = i;
    }

    public final void onDismiss(DialogInterface dialog) {
        if(owner.dialog.itemListener != null)
            owner.dialog.itemListener.onItemSelected(position);
    }
}
