/*
 * Runnable that carries one load result to the UI thread and passes the drawable, null included,
 * unchanged to its task's deliver method.
 */
package cn.garnera.lib.image;

import android.graphics.drawable.BitmapDrawable;

/**
 * Hands a loaded drawable, possibly null, to its task on the UI thread.
 */
final class DeliverRunnable implements Runnable {
    final LoadRunnable runnable;
    final BitmapDrawable drawable;

    DeliverRunnable(LoadRunnable runnable, BitmapDrawable drawable) {
        this.runnable = runnable;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        this.runnable.task.deliver(this.drawable);
    }
}
