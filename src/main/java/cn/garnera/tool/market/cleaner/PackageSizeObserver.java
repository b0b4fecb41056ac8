/*
 * Binder callback for one size query: on success it stores cache plus external cache bytes into
 * the task's StorageSize, and in every case opens the task's latch.
 */
package cn.garnera.tool.market.cleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    final PackageSizeTask task;

    PackageSizeObserver(PackageSizeTask task) {
        this.task = task;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        if (succeeded) {
        	task.sizeResult.bytes = pStats.cacheSize + pStats.externalCacheSize;
        }
        task.latch.countDown();
    }
}
