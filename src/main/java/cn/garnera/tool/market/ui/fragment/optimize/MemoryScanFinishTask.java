/*
 * Applies a finished memory scan on the UI thread. It stores the scan time, appends the scanned
 * records to the fragment's items and refreshes the adapter. It then shows the clean button
 * labelled with the selected count. If the fragment still has no items, it schedules
 * MemoryFinishDelayTask to run 1000 ms later.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import java.util.ArrayList;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;

final class MemoryScanFinishTask implements Runnable {
    final MemoryScanTask scanTask;
    final ArrayList list;

    MemoryScanFinishTask(final MemoryScanTask scanTask, final ArrayList list) {
        super();
        this.scanTask = scanTask;
        this.list = list;
    }

    @Override
    public void run() {
        // Skipped when the fragment has no activity or the activity is finishing. In that case
        // neither the timestamp nor the items change for a scan whose screen is gone.
        if (scanTask.fragment.getActivity() != null) {
            if (!scanTask.fragment.getActivity().isFinishing()) {
                PreferenceStore.putLong("config",
                        "last_memory_optimize_time",
                        System.currentTimeMillis());
                // MemoryScanTask marks every record it adds as checked, so the selected count
                // equals the list size.
                scanTask.fragment.selectedCount = list.size();
                scanTask.fragment.items.addAll(list);
                scanTask.fragment.adapter.notifyDataSetChanged();
                scanTask.fragment.mBtnClean.setText(scanTask.fragment.hostActivity.getString(
                        R.string.memory_clean_button, scanTask.fragment.selectedCount));
                scanTask.fragment.mBtnClean.setVisibility(View.VISIBLE);
                // Tests the fragment's whole item list, not only this batch. With 0 items,
                // cleanSelected runs one second later.
                if (scanTask.fragment.items.size() == 0) {
                    ThreadHelper.runDelayed(
                            new MemoryFinishDelayTask(this),
                            1000L);
                }
            }
        }
    }

}
