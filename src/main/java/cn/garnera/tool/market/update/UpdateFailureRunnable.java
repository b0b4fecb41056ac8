/*
 * Runs on the UI thread when requestUpdates fails. It marks the failure, clears checking so a new
 * refresh can start, and keeps the previous lists.
 */
package cn.garnera.tool.market.update;

import de.greenrobot.event.EventBus;

final class UpdateFailureRunnable implements Runnable {

    UpdateFailureRunnable(AppUpdateManager manager) {
        this.manager = manager;
    }

    final AppUpdateManager manager;

    @Override
    public final void run() {
        this.manager.requestFailed = true;
        this.manager.checking = false;
        EventBus.getDefault().post(new AppListChangedEvent());
    }
}
