/*
 * Shows device storage on the uninstall screen: a text with used and available space, and a
 * progress bar whose value is the available share in percent.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.cleaner.StorageUtils;

final class MemoryInfoRunnable implements Runnable {
    final UninstallAppFragment fragment;

    MemoryInfoRunnable(UninstallAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //更新内存显示大小
        long availSize = StorageUtils.getAvailableSpace(AppContext.getInstance());
        long totalSize = StorageUtils.getTotalSpace(AppContext.getInstance());
        long usedSize = totalSize - availSize;
        fragment.mMemoryResultText.setText(AppUtils.getString(R.string.storage_used_available, StorageUtils.formatSize(usedSize), StorageUtils.formatSize(availSize)));
        fragment.mMemoryProgressBar.setMax(100);
        // The math is done in long before the int cast: 16 GB free of 64 GB gives 16 * 100 / 64 =
        // 25.
        fragment.mMemoryProgressBar.setProgress((int) (availSize * 100 / totalSize));
    }
}
