/*
 * Runs one clear-user-data call for a single package through a method object that PackageCleaner
 * holds. The call is given a CacheClearObserver that writes into the shared ClearResult and counts
 * down the shared latch when the system answers.
 */
package cn.garnera.tool.market.cleaner;

import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

/**
 * The Class CacheClearTask.
 */
final class CacheClearTask implements Runnable {

    /** The package manager. */
    final PackageManager packageManager;
    
    /** The package name. */
    final String packageName;
    
    /** The result. */
    final ClearResult result;
    
    /** The latch. */
    final CountDownLatch latch;
    
    /**
     * Instantiates a new cache clear task.
     *
     * @param packageManager the package manager
     * @param packageName the package name
     * @param result the result
     * @param latch the latch
     */
    CacheClearTask(final PackageManager packageManager, final String packageName, 
            final ClearResult result, final CountDownLatch latch) {
        this.packageManager = packageManager;
        this.packageName = packageName;
        this.result = result;
        this.latch = latch;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        try {
            // Completion is signalled only through the observer's callback, not through this
            // call's return. The observer gets this task so it can reach the same result and
            // latch.
            PackageCleaner.methodClearApplicationUserData.invoke(
                    packageManager, packageName, new CacheClearObserver(this));
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
            // A failed invoke also counts the latch down, so a waiter is released and
            // result.cleared keeps its false default.
            latch.countDown();
        } catch (final InvocationTargetException e) {
            e.printStackTrace();
            latch.countDown();
        }
    }
}
