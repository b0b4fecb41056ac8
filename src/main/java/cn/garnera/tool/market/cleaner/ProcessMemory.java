/*
 * Memory helpers built on ActivityManager and /proc/meminfo. They total proportional set size for
 * given pids and report available and total RAM in bytes. They also group the pids of running
 * non-system processes by package, leaving out this app and whitelisted packages; those pid lists
 * are the input the PSS methods take.
 */
package cn.garnera.tool.market.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.PreferenceStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessMemory {

    /**
     * 获取一些进程的占用内存的大小
     */
    public static int getProcessesPss(ArrayList<Integer> procs) {
        // Clamps the byte total to Integer.MAX_VALUE, so anything over about 2 GiB reads as
        // 2147483647.
        return (int) Math.min(getProcessesPssLong(procs), Integer.MAX_VALUE);
    }

    private static long getProcessesPssLong(ArrayList<Integer> procs) {
        long totalPss = 0;
        android.app.ActivityManager am = (android.app.ActivityManager) AppUtils
                .getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // A null list or a null element throws inside the try, and the method then returns the
            // sum so far, which is 0 at this stage.
            int[] procArray = new int[procs.size()];
            for (int i = 0; i < procs.size(); i++) {
                procArray[i] = (int) procs.get(i);
            }
            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(procArray);
            for (Debug.MemoryInfo mi : memInfo) {
                // getTotalPss is in kilobytes; multiplying by 1024L converts to bytes in long
                // arithmetic, e.g. 3500 KB becomes 3584000 bytes.
                totalPss += mi.getTotalPss() * 1024L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPss;
    }

    /** 同 {@link #getProcessesPss} */
    public static long getMemorySize(ArrayList<Integer> procs) {
        return getProcessesPssLong(procs);
    }

    /** 同 {@link #getKillableProcesses()} */
    public static Map<String, ArrayList<Integer>> getRunningProcesses() {
        return getKillableProcesses();
    }

    /**
     * 获取可用内存大小(字节)
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * 获得当前可以结束的进程, 按包名分组的进程ID
     */
    public static Map<String, ArrayList<Integer>> getKillableProcesses() {
        PackageManager pm = AppUtils.getPackageManager();
        ActivityManager activityManager = (ActivityManager) AppUtils
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        Map<String, ArrayList<Integer>> procs = new HashMap<String, ArrayList<Integer>>();

        // A pid is added under every package in its pkgList, and a package running in several
        // processes collects all their pids.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).pkgList.length; j++) {

                String procName = list.get(i).pkgList[j];
                try {
                    ApplicationInfo info = pm.getApplicationInfo(procName, 0);
                    // System apps, this app itself and packages for which
                    // PreferenceStore.contains2 matches under app_kill_white_list are left out;
                    // packages the PackageManager cannot resolve are skipped by the catch.
                    if ((ApplicationInfo.FLAG_SYSTEM & info.flags) != 0)
                        continue;
                    if (AppUtils.getPackageName().equals(procName))
                        continue;
                    if (PreferenceStore.contains2("app_kill_white_list", info.packageName))
                        continue;
                    if (procs.containsKey(procName)) {
                        procs.get(procName).add(list.get(i).pid);
                    } else {
                        ArrayList<Integer> pids = new ArrayList<Integer>();
                        pids.add(list.get(i).pid);
                        procs.put(procName, pids);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return procs;
    }

    /**
     * 获取总内存容量
     */
    public static long getTotalMemory() {
        long totalMemory = 0;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            // Reads only the first line, expected as "MemTotal: 2048000 kB"; the second whitespace
            // token is in kB, so this yields 2097152000 bytes. Any read or parse failure leaves 0.
            totalMemory = Long.valueOf(bufferedReader.readLine().split("\\s+")[1]) * 1024l;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both readers are closed quietly, whether or not the read succeeded.
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }
        return totalMemory;
    }
}
