/*
 * Background Runnable that carries one size query's inputs and result holder, and invokes the
 * cached getPackageSizeInfo Method with a PackageSizeObserver bound to itself. It needs
 * PackageCleaner.methodGetPackageSizeInfo to be non-null, which getPackageSize checks before
 * queuing it.
 */
package cn.garnera.tool.market.cleaner;

import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

final class PackageSizeTask implements Runnable {
    final PackageManager packageManager;
    final String packageName;
    final StorageSize sizeResult;
    final CountDownLatch latch;

    PackageSizeTask(PackageManager packageManager, String packageName, StorageSize sizeResult, CountDownLatch latch) {
        this.packageManager = packageManager;
        this.packageName = packageName;
        this.sizeResult = sizeResult;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
        	PackageCleaner.methodGetPackageSizeInfo.invoke(packageManager, packageName, new PackageSizeObserver(this));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // The observer is never called when the invoke throws, so the latch is released here
            // to unblock getPackageSize.
            latch.countDown();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            latch.countDown();
        }
    }
}
