/*
 * Bridges the speed widget's finish event back to the game screen, reaching the activity through
 * the speed-up runnable to show the continue-speed state.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.ui.widget.SpeedFinishListener;

final class OnSpeedFinishCallback implements SpeedFinishListener {

    final SpeedUpRunnable outer;

    OnSpeedFinishCallback(SpeedUpRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onSpeedFinish() {
        outer.activity.showContinueSpeed();
    }
}
