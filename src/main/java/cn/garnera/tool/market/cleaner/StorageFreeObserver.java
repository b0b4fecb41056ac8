/*
 * Completion callback for the free-storage request started by StorageFreeTask. It ignores the
 * package name and the success flag, and only counts down the task's latch so a waiting caller
 * resumes.
 */
package cn.garnera.tool.market.cleaner;

import android.content.pm.IPackageDataObserver;

/**
 * The Class StorageFreeObserver.
 */
final class StorageFreeObserver extends IPackageDataObserver.Stub {
    final StorageFreeTask task;

    /**
     * Instantiates a new storage free observer.
     *
     * @param task the task
     */
    StorageFreeObserver(final StorageFreeTask task) {
        this.task = task;
    }

    /**
     * On remove completed.
     * 
     * @param pkgName
     *            the pkg name
     * @param succeeded
     *            the succeeded
     */
    public final void onRemoveCompleted(final String pkgName, boolean succeeded) {
        task.latch.countDown();
    }
}
