/*
 * Closes the progress dialog of its BatchUninstallTask once that task's uninstall loop has
 * finished.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

final class DismissBatchDialogRunnable implements Runnable {
    final BatchUninstallTask outer;

    DismissBatchDialogRunnable(BatchUninstallTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
    }
}
