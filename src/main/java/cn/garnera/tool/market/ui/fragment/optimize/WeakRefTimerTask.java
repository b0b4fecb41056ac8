/*
 * Calls onTimerTick on an UninstallAppFragment held only weakly, so the timer does not keep the
 * fragment alive. Once the fragment is collected, runs do nothing.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public final class WeakRefTimerTask extends TimerTask {
    WeakReference<UninstallAppFragment> fragmentRef;

    public WeakRefTimerTask(WeakReference<UninstallAppFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void run() {
        if (fragmentRef.get() != null) {
            fragmentRef.get().onTimerTick();
        }
    }
}
