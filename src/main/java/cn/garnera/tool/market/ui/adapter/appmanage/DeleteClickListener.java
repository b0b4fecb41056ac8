/*
 * Handles the confirm button of the media info dialog. It deletes the item's file, drops the item
 * from the adapter's otherSection and shrinks that section's totals. It then redraws the list and
 * passes the removed item to totalSizeCallback.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import cn.garnera.lib.util.FileUtils;

final class DeleteClickListener implements View.OnClickListener {
    final InfoClickListener parent;
    final AlertDialog dialog;

    DeleteClickListener(InfoClickListener infoClickListener, AlertDialog alertDialog) {
        this.parent = infoClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // saveData is called before the section is modified.
        this.parent.adapter.saveData();
        this.dialog.dismiss();
        FileUtils.deleteFile(this.parent.item.path);
        this.parent.adapter.otherSection.items.remove(this.parent.item);
        // Every item counts toward totalSize, e.g. removing a 300-byte item from a total of 1000
        // leaves 700.
        this.parent.adapter.otherSection.totalSize = this.parent.adapter.otherSection.totalSize
                - this.parent.item.size;
        // Only checked items count toward selectedCount and selectedSize, so only they are subtracted from
        // those totals.
        if (this.parent.item.checked) {
            this.parent.adapter.otherSection.selectedCount--;
            this.parent.adapter.otherSection.selectedSize = this.parent.adapter.otherSection.selectedSize
                    - this.parent.item.size;
        }
        this.parent.adapter.notifyDataSetChanged();
        this.parent.adapter.totalSizeCallback.updateItem(this.parent.item);
    }
}
