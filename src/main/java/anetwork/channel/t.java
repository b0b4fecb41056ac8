package anetwork.channel;

import java.util.concurrent.CountDownLatch;

final class t extends Thread {
    private p a;
    private CountDownLatch b;

    public t(p callback, CountDownLatch latch) {
        super();
        this.a = callback;
        this.b = latch;
    }

    @Override
    public final void run() {
        try {
            // Blocks on the latch inside l_2 until all streams close.
            l_2.access$6500(l_2.x, this.b);
        }
        catch(Exception e) {
            // Failures are only printed; the callback is not notified.
            e.printStackTrace();
        }
    }
}
