/*
 * Collects the user-installed apps that can still be added to the kill white list. These are
 * packages without FLAG_SYSTEM, other than this app, whose name isn't already stored under the
 * app_kill_white_list preference key. Each becomes a SelectionRecord, and the list goes to
 * ShowWhiteListRunnable on the UI thread.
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

final class LoadWhiteListAppsTask implements Runnable {
    final AddProgressWhiteListFragment fragment;

    LoadWhiteListAppsTask(AddProgressWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PackageManager pm = fragment.hostActivity.getPackageManager();
        List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
        final ArrayList<SelectionRecord> resultList = new ArrayList<SelectionRecord>();
        for (PackageInfo pkgInfo : pkgInfos) {
            //过滤自身和系统应用
            if (!pkgInfo.packageName.equals(fragment.hostActivity.getPackageName())) {
                ApplicationInfo info = pkgInfo.applicationInfo;
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // Apps already on the list are left out, so the screen offers only new ones.
                    if (!PreferenceStore.contains2("app_kill_white_list", pkgInfo.packageName)) {
                        //应用程序标签
                        SelectionRecord app = new SelectionRecord();
                        // name holds the visible label and path the package name, which is the
                        // value matched against the preference.
                        app.name = info.loadLabel(pm).toString();
                        app.path = pkgInfo.packageName;
                        resultList.add(app);
                    }
                }
            }
        }
        ThreadHelper.postToUiThread(new ShowWhiteListRunnable(this, resultList));
    }

}
