/*
 * When root access is missing, opens the dialog from Navigator.showUpdateDialog over the host
 * activity and closes the uninstall progress dialog.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.utils.Navigator;

final class ShowRootDeniedRunnable implements Runnable {
    final RootUninstallTask outer;

    ShowRootDeniedRunnable(RootUninstallTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Navigator.showUpdateDialog(outer.fragment.hostActivity);
        outer.dialog.dismiss();
    }
}
