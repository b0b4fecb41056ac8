/*
 * Handles the confirm button of the tips dialog shown on the first selectable tap. It performs the
 * toggle the tap would have done: it flips the record's checked flag, updates its check icon and
 * adjusts the adapter's selectedCount. It then reports the count and the summed size of all
 * checked records.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ScanRecord;

final class ConfirmClickListener implements View.OnClickListener {
    final ItemCheckClickListener parent;
    final AlertDialog dialog;

    ConfirmClickListener(ItemCheckClickListener itemCheckClickListener, AlertDialog alertDialog) {
        this.parent = itemCheckClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.parent.app.checked = !this.parent.app.checked;
        if (this.parent.app.checked) {
            this.parent.checkIcon.setImageResource(R.drawable.sweep_result_check_selected);
        } else {
            this.parent.checkIcon.setImageResource(R.drawable.sweep_result_check);
        }
        if (this.parent.app.checked) {
            this.parent.adapter.selectedCount++;
        } else {
            this.parent.adapter.selectedCount--;
        }
        // The total is rebuilt from every record in the adapter, e.g. checked records of 1024 and
        // 4096 report 5120.
        long j = 0;
        for (ScanRecord selectionRecord : this.parent.adapter.items) {
            if (selectionRecord.checked) {
                j += selectionRecord.type;
            }
        }
        this.parent.adapter.listener.onSelectionChanged(this.parent.adapter.selectedCount, j);
    }
}
