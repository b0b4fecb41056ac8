/*
 * Mirrors the device's installed packages in a map from package name to PackageInfo, which
 * AppUpdateManager uses to keep only offers for installed apps. register fills the map from the
 * PackageManager and then registers a PackageChangeReceiver. That receiver keeps the map current
 * on add, replace and remove broadcasts and rebroadcasts each change as a PackageChangeEvent.
 * Until register has run, the map is empty and packageManager is null.
 */
package cn.garnera.tool.market.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;

public final class InstalledPackageCache {

    /**
     * Created eagerly when the class loads.
     */
    private static InstalledPackageCache instance = new InstalledPackageCache();
    PackageManager packageManager;
    /**
     * Keyed by package name; a later put for the same name overwrites the older PackageInfo, so it
     * holds at most one entry per package.
     */
    HashMap<String, PackageInfo> installedPackages;
    private PackageChangeReceiver receiver;
    private Context context;

    protected InstalledPackageCache() {
        installedPackages = new HashMap<String, PackageInfo>();
    }

    public static synchronized InstalledPackageCache getInstance() {
        if (instance == null) {
            instance = new InstalledPackageCache();
        }

        return instance;
    }

    private synchronized void unregister() {
        if (receiver != null) {
            this.context.unregisterReceiver(receiver);
        }
    }

    /**
     * Must run before isInstalled or getPackageInfo give real answers, and before any broadcast
     * arrives, because the receiver reads packageManager.
     */
    public final synchronized void register(Context context) {
        this.context = context;
        packageManager = this.context.getPackageManager();
        List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        for (PackageInfo app : apps) {
            installedPackages.put(app.packageName, app);
        }
        this.receiver = new PackageChangeReceiver(this);
        IntentFilter packageChangeFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageChangeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageChangeFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, and a filter without a matching data scheme
        // would not receive them.
        packageChangeFilter.addDataScheme("package");
        this.context.registerReceiver(receiver, packageChangeFilter);
    }

    public final synchronized boolean isInstalled(String packageName) {
        // Answers from the cached map only and does not query the PackageManager.
        return this.installedPackages.containsKey(packageName);
    }

    public final synchronized PackageInfo getPackageInfo(String packageName) {
        return this.installedPackages.get(packageName);
    }
}
