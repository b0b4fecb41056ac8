/*
 * Closes the RootUninstallTask's progress dialog after the checked apps have been tried.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

final class DismissRootDialogRunnable implements Runnable {
    final RootUninstallTask outer;

    DismissRootDialogRunnable(RootUninstallTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
    }
}
