/*
 * Finds the killable app processes for the memory optimizer and measures them. Each package
 * returned by ProcessMemory is skipped if it is a system app, this app, a white-listed app or a
 * package that cannot be looked up. For every remaining app, the PSS of its processes is added to
 * fragment.selectedBytes, and a MemoryUpdateProgressTask is posted so the shown total grows.
 * Finally the list is sorted largest first and posted to MemoryScanFinishTask.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.cleaner.ProcessMemory;
import cn.garnera.tool.market.selection.SelectionRecord;

final class MemoryScanTask implements Runnable {
    final MemoryOptimizeFragment fragment;

    MemoryScanTask(final MemoryOptimizeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final ArrayList<SelectionRecord> appList = new ArrayList<>();
        // Keys are package names; each value is the integer list later passed to getProcessesPss
        // for that package.
        final Map<String, ArrayList<Integer>> map = ProcessMemory.getKillableProcesses();
        ApplicationInfo appInfo;
        SelectionRecord selectionRecord;
        for (final Map.Entry<String, ArrayList<Integer>> entry : map.entrySet()) {

            try {
                // getApplicationInfo throws NameNotFoundException for an unknown package. The
                // catch below prints the error and drops that entry, and the loop continues.
                appInfo = fragment.packageManager.getApplicationInfo(entry.getKey(), 0);
                // skip system apps and this app itself
                if (((appInfo.flags & 0x1) != 0) || fragment.hostActivity.getPackageName().equals(entry.getKey()))
                    continue;

                selectionRecord = new SelectionRecord();
                selectionRecord.path = entry.getKey();
                selectionRecord.name = appInfo.loadLabel(fragment.packageManager)
                        .toString();

                // White-listed packages get checked=false but are never added. They therefore
                // never reach the list, the byte total or the UI.
                if (PreferenceStore.containsInList(
                        "app_kill_white_list",
                        selectionRecord.path)) {
                    selectionRecord.checked = false;
                } else {
                    selectionRecord.checked = true;
                    appList.add(selectionRecord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // PSS is only queried after filtering, so it is measured only for packages that will be
        // shown. selectedBytes is never reset here; for example, records of 300 and 200 raise it
        // by 500 in total.
        for (SelectionRecord record : appList) {
            record.count = ProcessMemory.getProcessesPss(map
                    .get(record.path));
            fragment.selectedBytes += record.count;

            ThreadHelper.postToUiThread(new MemoryUpdateProgressTask(this));
        }

        // Sorting happens before posting, so the UI receives the list with the largest sizes
        // first.
        Collections.sort(appList, new AppSizeComparator(this));
        ThreadHelper.postToUiThread(new MemoryScanFinishTask(this, appList));
    }

}
