/* Stand-in for the phone a test runs the app on, over Robolectric's package, activity and storage managers:
 * installed and removed apps (announced by the system's package broadcasts) with their launcher entries, running
 * processes with their memory, the free memory, app caches and a mounted external storage with its size. Works
 * through the shadows HostActivityManager and HostPackageManager, which src/test/resources/robolectric.properties
 * installs for every test. */
package stubs.host;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {

    private static File apkDir;
    private static long installClock = 1_000_000L;

    private Phone() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app whose APK (under /data/app of the test) is apkBytes long; the system announces it. */
    public static PackageInfo install(String pkg, String label, int versionCode, boolean system, long apkBytes) {
        PackageInfo info = packageInfo(pkg, label, versionCode, apk(pkg, apkBytes).getAbsolutePath());
        // Install times come from a counter that starts at 1,000,000 ms and moves one minute per
        // install, so the first install reads 1,060,000 and the second 1,120,000; Android stamps
        // them from the wall clock.
        installClock += 60_000L;
        info.firstInstallTime = installClock;
        info.lastUpdateTime = installClock;
        // The uid stays 0 and FLAG_INSTALLED is not set, where Android sets that flag and gives
        // each app its own uid from 10000 up.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(info);
        // The broadcast carries only the package URI: there is no EXTRA_UID, and a reinstall is
        // neither marked EXTRA_REPLACING nor followed by PACKAGE_REPLACED as it is on Android.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)));
        return info;
    }

    /**
     * An app on the phone before the market's process starts (with @LazyApplication, before the app is created): put
     * in the system's package manager, with no broadcast.
     */
    public static void preinstall(String pkg, String label, int versionCode) {
        Context system = (Context) ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        shadowOf(system.getPackageManager()).installPackage(
                packageInfo(pkg, label, versionCode, "/data/app/" + pkg + "/base.apk"));
    }

    private static PackageInfo packageInfo(String pkg, String label, int versionCode, String apkPath) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = versionCode / 100 + "." + versionCode % 100;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info;
    }

    /** Removes an app, as the system does once the user confirms its uninstall dialog. */
    public static void uninstall(String pkg) {
        shadowOf(app().getPackageManager()).removePackage(pkg);
        // Only PACKAGE_REMOVED is sent, without EXTRA_UID or EXTRA_DATA_REMOVED, and no
        // PACKAGE_FULLY_REMOVED follows as it does on Android.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null)));
    }

    /** Gives an installed app a broadcast receiver that listens for these actions. */
    public static ComponentName receiver(String pkg, String className, String... actions) {
        ComponentName component = new ComponentName(pkg, className);
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = pkg;
        receiver.name = className;
        try {
            receiver.applicationInfo = app().getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app().getPackageManager()).addOrUpdateReceiver(receiver);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        shadowOf(app().getPackageManager()).addIntentFilterForReceiver(component, filter);
        return component;
    }

    /** Gives an installed app its launcher entry (an activity for MAIN / LAUNCHER, named pkg.Main). */
    public static ComponentName launcher(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    public static boolean installed(String pkg) {
        try {
            app().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The app's cache, internal and external together, as the system measures it. */
    public static void cache(String pkg, long bytes) {
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = bytes;
        Map<String, PackageStats> all = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
        all.put(pkg, stats);
    }

    public static long cacheOf(String pkg) {
        Map<String, PackageStats> all = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
        PackageStats stats = all.get(pkg);
        return stats == null ? 0 : stats.cacheSize + stats.externalCacheSize;
    }

    /** How many times an app asked the system to free all caches. */
    public static int freeRequests() {
        return HostPackageManager.freeRequests;
    }

    /** Starts a process of the package that uses pssKb of memory. */
    public static void run(String pkg, int pid, int pssKb) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        List<ActivityManager.RunningAppProcessInfo> running = activityManager().getRunningAppProcesses();
        List<ActivityManager.RunningAppProcessInfo> all = new ArrayList<>();
        if (running != null) {
            all.addAll(running);
        }
        all.add(info);
        shadowOf(activityManager()).setProcesses(all);
        HostActivityManager.pss.put(pid, pssKb);
    }

    public static boolean running(String pkg) {
        List<ActivityManager.RunningAppProcessInfo> running = activityManager().getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                if (Arrays.asList(info.pkgList).contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The packages killed so far, in order. */
    public static List<String> killed() {
        return HostActivityManager.killed;
    }

    /** The phone's memory: the first line of /proc/meminfo, in bytes. */
    public static long totalMemory() {
        try {
            // Reads the meminfo of the computer running the test, not a device's, and fails with
            // IllegalStateException where that file is missing.
            String first = new String(Files.readAllBytes(new File("/proc/meminfo").toPath())).split("\n")[0];
            return Long.parseLong(first.split("\\s+")[1]) * 1024L;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The free memory the system reports. */
    public static void freeMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Only availMem is set; totalMem, threshold and lowMemory stay 0 or false, while Android
        // reports them all.
        info.availMem = bytes;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    /** Mounts the external storage with this size and free space; returns its root, where the test puts files. */
    public static File storage(long totalBytes, long freeBytes) {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(root, (int) (totalBytes / ShadowStatFs.BLOCK_SIZE),
                (int) (freeBytes / ShadowStatFs.BLOCK_SIZE), (int) (freeBytes / ShadowStatFs.BLOCK_SIZE));
        StorageManager sm = (StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(sm).resetStorageVolumeList();
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", root, "internal",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        return root;
    }

    /** Makes a file of that many bytes (parents too). */
    public static File file(File dir, String path, long bytes) {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private static File apk(String pkg, long bytes) {
        try {
            if (apkDir == null) {
                apkDir = Files.createTempDirectory("data-app").toFile();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file(apkDir, pkg + "/base.apk", bytes);
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    }
}
