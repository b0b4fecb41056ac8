/*
 * Handles the yes button of the FileInfoClickListener dialog. It deletes the package file from
 * disk and removes the entry from the adapter's upgradeSection, keeping that section's totals in
 * step.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import cn.garnera.lib.util.FileUtils;

final class DeleteFileClickListener implements View.OnClickListener {
    final AlertDialog d;
    final FileInfoClickListener parent;

    DeleteFileClickListener(final FileInfoClickListener parent, final AlertDialog dialog) {
        this.parent = parent;
        d = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.onUserInteraction();
        d.dismiss();

        FileUtils.deleteFile(parent.entry.path);

        parent.adapter.upgradeSection.items.remove(parent.entry);
        // totalSize always drops by the entry size, but the selected counters change only when the
        // entry was checked, so selectedSize counts only checked files.
        parent.adapter.upgradeSection.totalSize -= parent.entry.size;
        if (parent.entry.checked) {
            parent.adapter.upgradeSection.selectedCount--;
            parent.adapter.upgradeSection.selectedSize -= parent.entry.size;
        }

        parent.adapter.notifyDataSetChanged();
        // The callback receives the removed entry after the section totals have already been
        // reduced.
        parent.adapter.totalSizeCallback.updateItem(parent.entry);
    }
}
