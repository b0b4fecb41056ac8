/*
 * Checks that cancelling by owner tag removes a request still waiting in RequestExecutor's queue
 * before it reaches the network, and that its callback still hears of it through onError. A first
 * request is held inside its parse on the executor's worker, so the second request can only be
 * queued. The test cancels that second request, then releases the worker and idles the main looper
 * until both recorders have heard back. The stub server's request log then shows the cancelled
 * POST never arrived.
 */
package cn.garnera.lib.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.http.response.StreamResponse;
import cn.garnera.lib.net.request.Request;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.ByteArrayEntity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.garnera.tool.market.testing.TestSupport;
import stubs.server.StubServer;

/**
 * The request layer's rule the screens rest on when they close or a newer request replaces one (BaseListFragment,
 * SearchFragment, SplashFragment...): cancelByTag drops a queued request before it is sent, and its callback hears
 * of it. (Requests and their replies as such run through every job test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLayerTest {

    /** Records what the executor delivers on the main thread. */
    static final class Recorder<T> implements ResponseCallback<T> {
        /**
         * Raised by either callback; waitFor polls it to know that a delivery, response or error,
         * has happened.
         */
        int calls;
        T data;
        ErrorInfo error;

        @Override
        public void onResponse(int statusCode, T input) {
            calls++;
            data = input;
        }

        @Override
        public void onError(ErrorInfo error) {
            calls++;
            this.error = error;
        }
    }

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void cancelByTagDropsAQueuedRequest() throws Exception {
        // The executor runs one request at a time: hold the worker inside a first request's parse.
        final CountDownLatch parsing = new CountDownLatch(1);
        // The worker blocks on this until the test counts it down; the 20-second bound on await
        // keeps a failing test from hanging forever.
        final CountDownLatch release = new CountDownLatch(1);
        Request<byte[]> blocker = new Request<byte[]>() {
            @Override
            public Result<byte[]> parse(StreamResponse response) throws IOException {
                // Tells the test thread the worker is now busy, so anything enqueued afterwards
                // has to wait in the queue.
                parsing.countDown();
                try {
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // Falls back to the base parse once released; its result ends up in
                // blockerRecorder.data.
                return super.parse(response);
            }
        };
        blocker.setUrl("http://android.api.appmarket.example/search/rand");
        Recorder<byte[]> blockerRecorder = new Recorder<>();
        blocker.setCallback(blockerRecorder);
        RequestExecutor.getInstance().enqueue(blocker);
        // Without this wait the second request could be taken before the blocker, and cancelling
        // it would race its sending.
        assertTrue(parsing.await(20, TimeUnit.SECONDS));

        // A fresh object as owner tag, so cancelByTag matches this request and nothing else.
        Object owner = new Object();
        Request<byte[]> request = new Request<>();
        request.setMethod("POST");
        request.setUrl("http://stats.example/Status.php");
        request.setEntity(new ByteArrayEntity(new byte[]{1, 2, 3}));
        request.setOwner(owner);
        Recorder<byte[]> recorder = new Recorder<>();
        request.setCallback(recorder);
        RequestExecutor.getInstance().enqueue(request);

        // Cancels while the worker is still held, so the request is surely still queued.
        RequestExecutor.getInstance().cancelByTag(owner);
        // Released only after cancelling: the worker finishes the blocker and then finds nothing
        // live tagged with owner.
        release.countDown();
        TestSupport.waitFor("both delivered", () -> blockerRecorder.calls > 0 && recorder.calls > 0);

        assertNotNull(blockerRecorder.data);
        assertNull(recorder.data);
        assertNotNull(recorder.error);
        // No entry for the cancelled URL in the server's log, so it was never sent.
        assertFalse(StubServer.control("/log").contains("Status.php"));
    }
}
