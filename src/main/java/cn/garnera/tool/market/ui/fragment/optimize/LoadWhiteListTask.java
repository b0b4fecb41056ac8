/*
 * Collects the apps stored in the "app_kill_white_list" preference list for the white-list screen.
 * It walks the installed packages and skips this app and system apps. For each remaining package
 * whose name is in the stored list, it builds a SelectionRecord. The records are then handed
 * through ThreadHelper.postToUiThread to WhiteListLoadFinishTask, which attaches them to the
 * fragment and its adapter.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.selection.SelectionRecord;

final class LoadWhiteListTask implements Runnable {
    final ProgressWhiteListFragment fragment;

    LoadWhiteListTask(final ProgressWhiteListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final PackageManager pm = fragment.hostActivity.getPackageManager();
        final List<PackageInfo> packages = pm
                .getInstalledPackages(0);
        final ArrayList list = new ArrayList();
        for (final PackageInfo pkgInfo : packages) {
            // The host app's own package is never offered, even if its name is in the stored list.
            if (pkgInfo.packageName.equals(fragment.hostActivity.getPackageName())) {
                continue;
            }

            final ApplicationInfo appInfo;
            // only non-system apps
            if (((appInfo = pkgInfo.applicationInfo).flags & 0x1) == 0) {

                // Only packages already in the stored list become records. An empty stored list
                // therefore yields an empty list, and the finish task then switches the flipper to
                // child 1.
                if (PreferenceStore
                        .containsInList(
                                "app_kill_white_list",
                                pkgInfo.packageName)) {
                    final SelectionRecord record = new SelectionRecord();
                    // name holds the visible label, and path holds the package name. The package
                    // name is the key that both the preference list and MemoryScanTask use.
                    record.name = appInfo.loadLabel(pm).toString();
                    record.path = pkgInfo.packageName;
                    list.add(record);
                }
            }
        }

        // The list is only built here; it is attached to the fragment's whiteList inside the
        // posted task, where the adapter is also notified.
        ThreadHelper.postToUiThread(new WhiteListLoadFinishTask(this, list));
    }

}
