/*
 * Runs a LoadTask's load on the executor thread, then posts a DeliverRunnable holding itself and
 * the result to the UI thread.
 */
package cn.garnera.lib.image;

import android.graphics.drawable.BitmapDrawable;

import cn.garnera.lib.appbase.ThreadHelper;

final class LoadRunnable implements Runnable {
    final LoadTask task;

    LoadRunnable(LoadTask loadTask) {
        this.task = loadTask;
    }

    @Override
    public final void run() {
        final BitmapDrawable bitmapDrawable = this.task.loadDrawable();
        ThreadHelper.postToUiThread(new DeliverRunnable(this, bitmapDrawable));
    }
}
