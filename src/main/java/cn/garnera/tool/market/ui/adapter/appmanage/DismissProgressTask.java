/*
 * Posted to the UI thread by UninstallTask when the cache clear fails, to close that task's
 * progress dialog.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

final class DismissProgressTask implements Runnable {
    private final UninstallTask parent;

    DismissProgressTask(final UninstallTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.progressDialog.dismiss();
    }
}
