/*
 * Asks the package manager to free storage through a method object held by PackageCleaner. It
 * passes a StorageFreeObserver that releases the shared latch once the system reports completion.
 */
package cn.garnera.tool.market.cleaner;

import android.content.pm.PackageManager;

import java.util.concurrent.CountDownLatch;

/**
 * The Class StorageFreeTask.
 */
final class StorageFreeTask implements Runnable {
    
    /** The package manager. */
    final PackageManager packageManager;
    
    /** The latch. */
    final CountDownLatch latch;
    
    /**
     * Instantiates a new storage free task.
     *
     * @param packageManager the package manager
     * @param latch the latch
     */
    StorageFreeTask(final PackageManager packageManager, 
            final CountDownLatch latch) {
        this.packageManager = packageManager;
        this.latch = latch;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        try {
            // Long.MAX_VALUE is passed as the size argument, which requests the largest possible
            // amount of space.
            PackageCleaner.methodFreeStorageAndNotify.invoke(packageManager,
                    Long.MAX_VALUE, new StorageFreeObserver(this));
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null method object, counts the latch down here so a
            // waiter is not left blocked.
            latch.countDown();
        }
    }
}
