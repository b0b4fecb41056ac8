/*
 * Runs the storage scan off the UI thread. It starts a progress timer task, collects cache files,
 * walks external storage to split paths into APK, app and media lists, and then scans each list
 * into a group. After most stages it returns early if the fragment has lost its activity or the
 * host is finishing. Otherwise it cancels the timer and posts all four groups to the UI thread in
 * ApplyCleanResultRunnable.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.os.Environment;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.selection.AppGroup;
import cn.garnera.tool.market.selection.FileGroup;
import cn.garnera.tool.market.selection.MediaGroup;
import cn.garnera.tool.market.selection.PackageGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

/**
 * 扫描存储并汇总清理结果
 */

final class StorageScanRunnable implements Runnable {

    /**
     * Supplies the scan methods and the host state checks, and holds cleanTimer for the run.
     */
    final StorageOptimizeFragment fragment;

    StorageScanRunnable(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The task is stored on the fragment so the end of this method can cancel it. It fires at
        // once and then every 200 ms while the scans run.
        fragment.cleanTimer = new ProgressTimerTask(fragment, (byte) 0);
        new Timer().scheduleAtFixedRate(fragment.cleanTimer, 0, 200);
        FileGroup fileGroup = fragment.scanCaches();
        // Each such check ends the scan without posting results once the fragment is detached or
        // the host activity is finishing.
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        //使用compartor对该文件数组进行排序
        Collections.sort(fileGroup.items, new DescendingSizeComparator(this));
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        File file = Environment.getExternalStorageDirectory();
        ArrayList<String> apkPaths = new ArrayList<>();
        ArrayList<String> appPaths = new ArrayList<>();
        ArrayList<String> mediaPaths = new ArrayList<>();
        // scanDirectory fills the three lists in place. Its second list is the media paths and its
        // third the app paths, which is not the order in which they are scanned below.
        fragment.scanDirectory(file, apkPaths, mediaPaths, appPaths);
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        // Each pause adds 300 ms before the next stage; an interrupt only prints its stack trace,
        // and the scan goes on.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        // The APK paths collected by scanDirectory are turned into a package group, and its items
        // are then sorted largest first.
        PackageGroup pg = fragment.scanApks(apkPaths);
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        //使用compartor对该文件数组进行排序
        Collections.sort(pg.items, new DescendingCountComparator(this));
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AppGroup appGroup = fragment.scanFiles(appPaths);
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        MediaGroup mediaGroup = fragment.scanDirs(mediaPaths);
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (fragment.getActivity() == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        // The timer is cancelled and cleared before results are posted, so no further progress
        // ticks are scheduled.
        fragment.cleanTimer.cancel();
        fragment.cleanTimer = null;
        // The result runnable gets this runnable and all four groups and runs on the UI thread.
        ThreadHelper.postToUiThread(new ApplyCleanResultRunnable(this,
                fileGroup, pg, appGroup, mediaGroup));
    }
}
