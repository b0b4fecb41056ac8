/*
 * Measures the storage size of the adapter's loader package on a background thread and hands the
 * result to RemoveAppTask on the UI thread.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.pm.PackageManager;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.cleaner.PackageCleaner;
import cn.garnera.tool.market.cleaner.StorageSize;

final class SizeCalcTask implements Runnable {
    final SectionListAdapter adapter;

    SizeCalcTask(final SectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        PackageManager pm = adapter.context.getPackageManager();
        // adapter.loader must still be set when this runs, since RemoveAppTask resets it to null
        // only after its check.
        final StorageSize result = PackageCleaner.getPackageSize(pm, adapter.loader.packageName);

        // The adapter is updated on the UI thread.
        ThreadHelper.postToUiThread(new RemoveAppTask(this, result));
    }
}
