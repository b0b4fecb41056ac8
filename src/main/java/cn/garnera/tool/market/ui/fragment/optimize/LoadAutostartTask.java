/*
 * Scans autostart receivers with ReceiverScanner, using the host activity. It then hands the
 * result to ShowAutostartRunnable on the UI thread, which fills the fragment's enabled and
 * disabled lists.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.cleaner.ReceiverScanResult;
import cn.garnera.tool.market.cleaner.ReceiverScanner;

final class LoadAutostartTask implements Runnable {
    final AutostartFragment fragment;

    LoadAutostartTask(AutostartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReceiverScanResult result = new ReceiverScanner().scanAutoStartApps(fragment.hostActivity);
        ThreadHelper.postToUiThread(new ShowAutostartRunnable(this, result));
    }

}
