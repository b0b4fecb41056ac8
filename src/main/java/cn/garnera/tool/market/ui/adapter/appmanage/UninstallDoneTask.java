/*
 * Runs on the UI thread after UninstallTask succeeds. It removes the dialog's entry from
 * installedSection, refreshes the list and the total size, then closes the progress dialog.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

final class UninstallDoneTask implements Runnable {
    private final UninstallTask parent;

    UninstallDoneTask(final UninstallTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // parent.parent.parent walks from UninstallTask to UninstallClickListener to
        // AppInfoClickListener, whose adapter and entry are used here.
        parent.parent.parent.adapter.installedSection.items.remove(parent.parent.parent.entry);
        // Subtracts the entry size from totalSize, while selectedCount only drops when the
        // entry was checked.
        parent.parent.parent.adapter.installedSection.totalSize -= parent.parent.parent.entry.size;
        if (parent.parent.parent.entry.checked) {
            parent.parent.parent.adapter.installedSection.selectedCount--;
            parent.parent.parent.adapter.installedSection.selectedSize -= parent.parent.parent.entry.size;
        }
        parent.parent.parent.adapter.notifyDataSetChanged();
        parent.parent.parent.adapter.totalSizeCallback.updateItem(parent.parent.parent.entry);
        // The progress dialog is closed last, after the list already shows the entry as gone.
        parent.progressDialog.dismiss();
    }
}
