/*
 * Lets SpeedLayout tell one listener that its speed-up burst has ended.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * Told by SpeedLayout when its speed-up burst has finished.
 */
public interface SpeedFinishListener {
    void onSpeedFinish();
}
