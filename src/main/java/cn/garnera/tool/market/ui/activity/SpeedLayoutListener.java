/*
 * Forwards the speed-finished event to MyGameActivity's speed layout. The field is read at call
 * time, so it must be set by then.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.ui.widget.SpeedFinishListener;

final class SpeedLayoutListener implements SpeedFinishListener {
    final MyGameActivity mMyGameActivity;

    SpeedLayoutListener(MyGameActivity mMyGameActivity) {
        this.mMyGameActivity = mMyGameActivity;
    }

    @Override
    public final void onSpeedFinish() {
        mMyGameActivity.mSpeedLayout.onSpeedFinish();
    }
}
