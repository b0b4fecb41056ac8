/*
 * Acts as the confirm action of the dialog built by FileInfoClickListener2, and reaches the
 * adapter and the AppItem through that parent's fields.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

/**
 * Deletes the file at file.path and removes it from uninstallSection.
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

        File file = new File(parent.file.path);
        // File.delete returns false rather than throwing when removal fails, and the entry is
        // removed from the section whether or not the delete succeeds.
        file.delete();

        parent.adapter.uninstallSection.items.remove(parent.file);
        parent.adapter.uninstallSection.totalSize -= parent.file.size;
        // For example, a checked 2 MB file lowers totalSize and selectedSize by 2 MB and
        // selectedCount by one, while an unchecked one lowers only totalSize.
        if (parent.file.checked) {
            parent.adapter.uninstallSection.selectedCount--;
            parent.adapter.uninstallSection.selectedSize -= parent.file.size;
        }

        parent.adapter.notifyDataSetChanged();
        parent.adapter.totalSizeCallback.updateItem(parent.file);
    }
}
