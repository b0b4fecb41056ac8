/*
 * Runs on the UI thread with a finished receiver scan. It appends the scan's enabled and disabled
 * apps to the fragment's lists, redraws the adapter and switches the flipper to child 1.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.cleaner.ReceiverScanResult;

final class ShowAutostartRunnable implements Runnable {
    final LoadAutostartTask outer;
    final ReceiverScanResult result;

    ShowAutostartRunnable(LoadAutostartTask outer, ReceiverScanResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.fragment.enabledApps.addAll(result.enabledApps);
        outer.fragment.disabledApps.addAll(result.disabledApps);
        outer.fragment.adapter.notifyDataSetChanged();
        outer.fragment.mViewFlipper.setDisplayedChild(1);
    }
}
