/*
 * UI-thread step that shows how much memory was freed, schedules the continue prompt 3000 ms later
 * and stops the speed animation.
 */
package cn.garnera.tool.market.ui.activity;

import android.text.format.Formatter;

import cn.garnera.lib.appbase.ThreadHelper;

final class ShowFreedMemoryTask implements Runnable {

    final FreeMemoryTask outer;
    final long freedBytes;

    ShowFreedMemoryTask(FreeMemoryTask outer, long freedBytes) {
        this.outer = outer;
        this.freedBytes = freedBytes;
    }

    @Override
    public final void run() {
        // formatShortFileSize renders the byte count compactly with a unit, using the activity's
        // locale, after the fixed prefix text.
        outer.outer.activity.mTvSubName.setText(
                "\u52a0\u901f\u6210\u529f, \u5df2\u91ca\u653e\u5185\u5b58: " +
                        Formatter.formatShortFileSize(outer.outer.activity, freedBytes));
        // The follow-up is scheduled before the animation stops; both calls happen in this same
        // run.
        ThreadHelper.runDelayed(new ShowContinueSpeedTask(this), 3000L);
        outer.outer.activity.mSpeedLayout.stopAnimation();
    }
}
