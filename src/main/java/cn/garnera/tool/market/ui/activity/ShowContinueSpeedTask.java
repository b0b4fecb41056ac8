/*
 * Runs after the freed-memory message: it reaches the activity through three outer links, sets a
 * fixed subtitle prompt and shows the continue-speed state.
 */
package cn.garnera.tool.market.ui.activity;

final class ShowContinueSpeedTask implements Runnable {

    final ShowFreedMemoryTask outer;

    ShowContinueSpeedTask(ShowFreedMemoryTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.outer.outer.activity.mTvSubName.setText("\u70b9\u51fb\u7ee7\u7eed\u52a0\u901f");
        outer.outer.outer.activity.showContinueSpeed();
    }
}
