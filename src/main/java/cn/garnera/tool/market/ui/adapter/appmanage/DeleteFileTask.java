package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

/**
 * Deletes the file named by file.name and removes it from uninstallSection.
 */
final class DeleteFileTask implements View.OnClickListener {
    final AlertDialog d;
    final FileInfoClickListener2 parent;

    DeleteFileTask(final FileInfoClickListener2 parent, final AlertDialog dialog) {
        this.parent = parent;
        d = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.onUserInteraction();
        d.dismiss();

        File file = new File(parent.file.name);
        // The return value of delete() is ignored. The item is removed from the list even if
        // deletion fails.
        file.delete();

        parent.adapter.uninstallSection.items.remove(parent.file);
        parent.adapter.uninstallSection.selectedCount -= parent.file.size;
        if (parent.file.checked) {
            parent.adapter.uninstallSection.checkedCount--;
            parent.adapter.uninstallSection.selectedSize -= parent.file.size;
        }

        parent.adapter.notifyDataSetChanged();
        parent.adapter.totalSizeCallback.onSizeChanged(parent.file);
    }
}
