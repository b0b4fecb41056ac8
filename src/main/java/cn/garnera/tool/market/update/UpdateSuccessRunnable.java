/*
 * Runs on the UI thread after a successful requestUpdates and replaces the manager's updatable and
 * ignored lists with the freshly filtered ones. It then clears the failure and checking flags and
 * posts AppListChangedEvent.
 */
package cn.garnera.tool.market.update;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class UpdateSuccessRunnable implements Runnable {

    UpdateSuccessRunnable(AppUpdateManager manager, ArrayList updatableApps, ArrayList ignoredApps) {
        this.manager = manager;
        this.updatableApps = updatableApps;
        this.ignoredApps = ignoredApps;
    }

    final ArrayList ignoredApps;
    final AppUpdateManager manager;

    final ArrayList updatableApps;


    @Override
    public final void run() {
        // Clearing and refilling the existing list objects, rather than swapping references, keeps
        // lists already returned by the getters current.
        this.manager.updatableApps.clear();
        this.manager.ignoredApps.clear();
        this.manager.updatableApps.addAll(this.updatableApps);
        this.manager.ignoredApps.addAll(this.ignoredApps);
        this.manager.requestFailed = false;
        // Cleared only after the lists are filled, so listeners of the event below see complete
        // data and a new refresh may begin.
        this.manager.checking = false;
        EventBus.getDefault().post(new AppListChangedEvent());
    }
}
