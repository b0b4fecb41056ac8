/*
 * UI-thread step that ends the speed-up: it sets the subtitle to a fixed status message and stops
 * the speed widget's animation.
 */
package cn.garnera.tool.market.ui.activity;

final class ShowBestStatusTask implements Runnable {
    final SpeedUpTask outer;

    ShowBestStatusTask(SpeedUpTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.activity.mTvSubName.setText("\u5df2\u8fbe\u6700\u4f73\u72b6\u6001");
        outer.activity.mSpeedLayout.stopAnimation();
    }
}
