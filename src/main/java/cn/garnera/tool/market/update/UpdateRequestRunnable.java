/*
 * Lets refreshAsync run the blocking requestUpdates call on a background thread.
 */
package cn.garnera.tool.market.update;

final class UpdateRequestRunnable implements Runnable {
    UpdateRequestRunnable(AppUpdateManager manager) {
        this.manager = manager;
    }

    final AppUpdateManager manager;

    @Override
    public final void run() {
        this.manager.requestUpdates();
    }
}
