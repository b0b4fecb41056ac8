/*
 * Receives the package manager's completion callback for one clear-user-data request. It records
 * success in the shared result of the task that started it, then releases that task's latch so a
 * waiting caller can resume.
 */
package cn.garnera.tool.market.cleaner;

import android.content.pm.IPackageDataObserver;

/**
 * The Class CacheClearObserver.
 */
final class CacheClearObserver extends IPackageDataObserver.Stub {
    final CacheClearTask task;

    /**
     * Instantiates a new cache clear observer.
     *
     * @param task the task
     */
    CacheClearObserver(final CacheClearTask task) {
        this.task = task;
    }

    /**
     * On remove completed.
     * 
     * @param packageName
     *            the package name
     * @param succeeded
     *            the succeeded
     */
    public final void onRemoveCompleted(final String packageName,
            final boolean succeeded) {
        if (succeeded) {
            task.result.cleared = true;
        }

        // The countdown runs whether or not the request succeeded, so a waiter is always released
        // once the callback arrives.
        task.latch.countDown();
    }
}
