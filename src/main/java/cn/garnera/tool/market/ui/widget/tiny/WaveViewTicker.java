/*
 * Drives WaveView's scroll: every 10 ms it advances offset by one pixel, wrapping to 0 at the wave
 * bitmap's width, then invalidates and reposts itself.
 */
package cn.garnera.tool.market.ui.widget.tiny;

final class WaveViewTicker implements Runnable {
    final WaveView view;

    WaveViewTicker(final WaveView view) {
        this.view = view;
    }

    @Override public final void run() {
        if (view.offset < view.waveBitmap.getWidth()) {
            view.offset += 1;
            if (view.offset == view.waveBitmap.getWidth()) view.offset = 0;
        }
        view.invalidate();
        view.postDelayed(this, 10);
    }
}
