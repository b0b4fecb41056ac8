/*
 * Receives the connectivity broadcasts that NetworkMonitor.init registers it for.
 */
package cn.garnera.lib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

final class NetworkReceiver extends BroadcastReceiver {

    final NetworkMonitor monitor;

    NetworkReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The state is refreshed before the event is posted, so subscribers handling
        // NetworkChangeEvent read the new values.
        monitor.updateNetworkState();

        EventBus.getDefault().post(new NetworkChangeEvent());
    }
}
