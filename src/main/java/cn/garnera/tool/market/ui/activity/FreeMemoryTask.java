/*
 * Background step of the speed-up flow: it frees memory off the UI thread, then posts the freed
 * byte count to the UI thread for display.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.lib.appbase.ThreadHelper;

final class FreeMemoryTask implements Runnable {

    final SpeedUpRunnable outer;

    FreeMemoryTask(SpeedUpRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        ThreadHelper.postToUiThread(
                new ShowFreedMemoryTask(this, MyGameActivity.freeMemoryBytes())
        );
    }

}
