/*
 * Frees memory on the calling thread without using the returned byte count, then schedules the
 * best-status step 3000 ms later.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.lib.appbase.ThreadHelper;

final class SpeedUpTask implements Runnable {
    final MyGameActivity activity;

    SpeedUpTask(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyGameActivity.freeMemoryBytes();
        ThreadHelper.runDelayed(new ShowBestStatusTask(this), 3000L);
    }
}
