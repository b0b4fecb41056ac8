package anetwork.channel;

import anet.channel.GlobalAppRuntimeInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class m extends Thread {
    final l_2 a;

    m(l_2 owner) {
        super();
        this.a = owner;
    }

    @Override
    public final void run() {
        // 2: connected, 1: unauthorized, 0: unconnected
        int status = a.i(a.z);
        // Work runs only while the app is in the foreground; in the background the callback
        // receives "BACKGROUND ACTIVITY" instead of starting any probe.
        if((!GlobalAppRuntimeInfo.isAppBackground() ? 1 : 0) != 1) {
            l_2.access$6000(a.B, "BACKGROUND ACTIVITY");
        }
        else if(status == 2) {
            // A fresh map per run keeps results from an earlier run from mixing with this one.
            a.A = new ConcurrentHashMap();
            // The latch counts 21 stream closes; thread t waits on it, so a different number of
            // started streams would hang or release early.
            CountDownLatch latch = new CountDownLatch(21);
            l_2.access$5900(a, latch);
            new t(a.B, latch).start();
        }
        else if(status == 1) {
            l_2.access$6000(a.B, "NETWORK_UNAUTHROIZED");
        }
        else if(status == 0) {
            l_2.access$6000(a.B, "NETWORK_UNCONNECTED");
        }
    }
}
