/*
 * Builds the uninstall screen's app list. It reads every installed package except this app and
 * keeps system or user apps depending on the fragment's isSystemApp flag. Each kept package
 * becomes a ScanRecord, and the list is posted to ShowUserAppsRunnable on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.app.usage.UsageStats;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.utils.SystemPackages;

final class LoadUserAppsTask implements Runnable {

    final UninstallUserAppFragment fragment;

    LoadUserAppsTask(UninstallUserAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PackageManager pm = fragment.hostActivity.getPackageManager();
        List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
        final ArrayList<ScanRecord> resultList = new ArrayList<ScanRecord>();
        for (PackageInfo pkgInfo : pkgInfos) {
            if (!pkgInfo.packageName.equals(fragment.hostActivity.getPackageName())) {
                ApplicationInfo info = pkgInfo.applicationInfo;
                // In system mode a package must carry FLAG_SYSTEM and not be listed by
                // SystemPackages.isSystemPackage. In user mode it must lack FLAG_SYSTEM.
                if ((fragment.isSystemApp && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        && !SystemPackages.isSystemPackage(info.packageName))
                        ||
                        (!fragment.isSystemApp && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                    //应用程序标签
                    ScanRecord app = new ScanRecord();
                    // The ScanRecord fields are filled as follows: path holds the label, title the
                    // package name, type the APK size cast to int, size the last update time,
                    // summary the APK path and lastModified the first install time.
                    app.path = info.loadLabel(pm).toString();
                    app.title = pkgInfo.packageName;
                    app.type = (int) FileUtils.getSize(info.sourceDir);
                    app.size = pkgInfo.lastUpdateTime;
                    app.summary = info.sourceDir;
                    app.lastModified = pkgInfo.firstInstallTime;
                    // Below API 21, no usage stats are read and createdTime is not set here.
                    if (Build.VERSION.SDK_INT < 21) {
                        //Android 5.0以下的系统
                        UninstallUserAppFragment.checkPackageArgs(info.packageName, info.className);
                    } else {
                        if (fragment.usageStats != null) {
                            for (UsageStats usageStat : fragment.usageStats) {
                                // If several entries share the package name, the last one's
                                // foreground time wins. With no match, createdTime is left unset.
                                if (usageStat.getPackageName().equals(info.packageName)) {
                                    app.createdTime = usageStat.getTotalTimeInForeground();
                                }
                            }
                        }
                    }
                    resultList.add(app);
                }
            }
        }
        ThreadHelper.postToUiThread(new ShowUserAppsRunnable(this, resultList));
    }

}
