/*
 * Runs on the main thread, once for each message from the timer. It moves every wave point right
 * by a hundredth of a wavelength and advances the phase by the same amount. It then redraws the
 * view.
 */
package cn.garnera.tool.market.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the wave one step to the right on the UI thread; after a whole wavelength the points are put
 * back, so the wave seems to flow without end.
 */
final class WaveHandler extends Handler {
    final AutoInstallWaveView view;

    WaveHandler(AutoInstallWaveView view) {
        // Tying the handler to the main looper lets it touch the view even when it is built off
        // the UI thread.
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // One wavelength every 100 ticks, i.e. every 2 s.
        float step = view.wavelength / 100;
        view.waveOffset += step;
        view.phase += step;
        float shift = step;
        // waveOffset counts up toward 0. When it reaches 0, the points jump back one wavelength
        // less this step, which looks the same as the wave, so no seam shows. Example: wavelength
        // 200 and offset -2 gives step 2, offset 0, and a shift of -198. The phase is never
        // wrapped.
        if (view.waveOffset >= 0) {
            shift -= view.wavelength;
            view.waveOffset -= view.wavelength;
        }
        for (int i = 0; i < view.wavePoints.size(); i++) {
            view.wavePoints.get(i).x += shift;
        }
        view.invalidate();
    }
}
