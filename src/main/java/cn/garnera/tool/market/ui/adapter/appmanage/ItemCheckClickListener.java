/*
 * Toggles one ScanRecord's check state when its row is clicked. The toggle updates the check icon,
 * the adapter's selectedCount and the selection total sent to the adapter's listener. In
 * selectable mode, the first tap on the adapter opens a tips dialog instead. That dialog's close
 * and confirm buttons are handled by CloseClickListener and ConfirmClickListener, and only confirm
 * performs the toggle.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ScanRecord;

final class ItemCheckClickListener implements View.OnClickListener {
    final AppListAdapter2 adapter;
    final ImageView checkIcon;
    final ScanRecord app;

    ItemCheckClickListener(AppListAdapter2 appListAdapter2, ScanRecord scanRecord, ImageView imageView) {
        this.adapter = appListAdapter2;
        this.app = scanRecord;
        this.checkIcon = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The toggle happens at once unless this is the first tap in selectable mode, so
        // non-selectable lists never show the dialog.
        if (!this.adapter.selectable || !this.adapter.firstLoad) {
            this.app.checked = !this.app.checked;
            if (this.app.checked) {
                this.checkIcon.setImageResource(R.drawable.sweep_result_check_selected);
            } else {
                this.checkIcon.setImageResource(R.drawable.sweep_result_check);
            }
            if (this.app.checked) {
                this.adapter.selectedCount++;
            } else {
                this.adapter.selectedCount--;
            }
            // The size total is summed over every checked record, e.g. checked records of 100 and
            // 250 report 350 along with the count.
            long j = 0;
            for (ScanRecord selectionRecord : this.adapter.items) {
                if (selectionRecord.checked) {
                    j += selectionRecord.type;
                }
            }
            this.adapter.listener.onSelectionChanged(this.adapter.selectedCount, j);
        } else if(this.adapter.selectable) {
            // the first selection in selectable mode shows a tips dialog first
            this.adapter.firstLoad = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            View inflate = View.inflate(this.adapter.context, R.layout.dialog_preinstall_tips, null);
            builder.setView(inflate);
            AlertDialog create = builder.create();
            inflate.findViewById(R.id.dialog_close).setOnClickListener(
                    new CloseClickListener(this, create));
            inflate.findViewById(R.id.dialog_confirm).setOnClickListener(
                    new ConfirmClickListener(this, create));
            create.show();
        }
    }
}
