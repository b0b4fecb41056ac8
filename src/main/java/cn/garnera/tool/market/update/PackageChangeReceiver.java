/*
 * Keeps the InstalledPackageCache map in step with package add, replace and remove broadcasts.
 * Each change it applies is reposted on EventBus as a PackageChangeEvent, which AppUpdateManager
 * uses to prune its lists. It writes the cache's package-private fields directly.
 */
package cn.garnera.tool.market.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.greenrobot.event.EventBus;

final class PackageChangeReceiver extends BroadcastReceiver {

    PackageChangeReceiver(InstalledPackageCache manager) {
        this.manager = manager;
    }

    final InstalledPackageCache manager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) ||
                Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            try {
                // The data URI has the form package:name, so package:com.x yields com.x.
                String packageName = intent.getData().getSchemeSpecificPart();
                // Re-read so the cache and the event carry the new versionCode that
                // AppUpdateManager compares against the offered version.
                PackageInfo packageInfo = this.manager.packageManager.getPackageInfo(packageName, 0);
                this.manager.installedPackages.put(packageName, packageInfo);
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    EventBus.getDefault().post(new PackageChangeEvent(PackageAction.ADDED, packageInfo));
                } else {
                    EventBus.getDefault().post(new PackageChangeEvent(PackageAction.REPLACED, packageInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The package could not be found at lookup time; the cache is left unchanged and
                // no event is posted.
                e.printStackTrace();
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            String packageName = intent.getData().getSchemeSpecificPart();
            // The old cached info is used because the package manager can no longer describe a
            // removed package; a package that was never cached produces no event.
            PackageInfo oldPackageInfo = this.manager.installedPackages.remove(packageName);
            if (oldPackageInfo != null) {
                EventBus.getDefault().post(new PackageChangeEvent(PackageAction.REMOVED, oldPackageInfo));
            }
        }
    }
}
