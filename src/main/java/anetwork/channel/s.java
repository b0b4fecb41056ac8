package anetwork.channel;

import anet.channel.util.d;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.android.spdy.SpdySession;
import org.android.spdy.SuperviseData;

/**
 * Per-key stream callback: records the response into the shared result array and counts down the
 * shared latch on stream close.
 */
final class s extends anet.channel.session.b_2 {
    final l_2 a;
    private String c;
    private CountDownLatch b;
    private HashMap<String, String[]> d_3;

    public s(l_2 owner, HashMap resultMap, String key, CountDownLatch latch) {
        super();
        this.a = owner;
        this.c = key;
        this.b = latch;
        this.d_3 = resultMap;
    }

    @Override
    public final void spdyOnStreamResponse(SpdySession session, long streamId, Map<String, List<String>> headers, Object context) {
        // Slot 2 marks that a response arrived and slot 3 holds its ":status" header; the array
        // for this key must already exist in the map.
        this.d_3.get(this.c)[2] = "true";
        this.d_3.get(this.c)[3] = "" + d.b(headers, ":status");
        // Closing the session here is what leads to the stream close callback below.
        session.closeSession();
    }

    @Override
    public final void spdyStreamCloseCallback(SpdySession session, long streamId, int statusCode, Object context, SuperviseData data) {
        // Counts down on every close, whether or not a response came, so waiters always progress.
        this.b.countDown();
    }
}
