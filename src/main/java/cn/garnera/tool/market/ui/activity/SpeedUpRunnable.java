/*
 * Starts the speed-up: it begins the widget animation inside a 64 by 64 dp bounds rectangle,
 * registers the finish callback, then frees memory on a background thread.
 */
package cn.garnera.tool.market.ui.activity;

import android.graphics.Rect;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;

final class SpeedUpRunnable implements Runnable {

    final MyGameActivity activity;

    SpeedUpRunnable(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mSpeedLayout.startAnimation(
                new Rect(0, 0, AppUtils.dipToPx(64), AppUtils.dipToPx(64)));
        // The callback is set after the animation starts and before the background work is queued.
        activity.mSpeedLayout.callback = new OnSpeedFinishCallback(this);
        ThreadHelper.runInBackground(new FreeMemoryTask(this));
    }

}
