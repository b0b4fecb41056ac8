/*
 * Clears the update notification, then asks the UpdateManager to install the downloaded package,
 * so the notice is gone before installation starts.
 */
package cn.garnera.tool.market.update;

import cn.garnera.tool.market.R;

final class CancelUpdateNoticeRunnable implements Runnable {
    CancelUpdateNoticeRunnable(UpdateManager manager) {
        this.manager = manager;
    }

    final UpdateManager manager;

    @Override
    public final void run() {
        this.manager.notifyManager.cancel(R.id.notify_update_app);
        this.manager.installApk();
    }
}
