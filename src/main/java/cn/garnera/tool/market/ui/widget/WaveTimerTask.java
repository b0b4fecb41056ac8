/*
 * Connects a java.util.Timer to the wave's UI-thread handler: each tick only posts a message, and
 * the handler does the drawing work.
 */
package cn.garnera.tool.market.ui.widget;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer tick, every 20 ms on the timer's thread, that asks the UI-thread handler to move the wave.
 */
final class WaveTimerTask extends TimerTask {
    final AutoInstallWaveView view;
    final Handler handler;

    WaveTimerTask(AutoInstallWaveView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Views must not be touched on the timer's thread, so the tick only posts an empty
        // message; the handler ignores what it holds.
        handler.sendEmptyMessage(0);
    }
}
