package cn.garnera.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.http.response.StreamResponse;
import cn.garnera.lib.net.request.Request;
import cn.garnera.lib.net.request.StringRequest;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The request layer (Request, RequestExecutor, HttpTask) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLayerTest {

    /** Records what the executor delivers on the main thread. */
    static final class Recorder<T> implements ResponseCallback<T> {
        int calls;
        int status;
        T data;
        ErrorInfo error;

        @Override
        public void onResponse(int statusCode, T input) {
            calls++;
            status = statusCode;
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
        StubServer.start();
    }

    @Before
    public void reset() {
        StubServer.control("/reset");
    }

    /** Idles the main looper until the background request has delivered its callback. */
    private static void awaitDelivery(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (recorder.calls == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getIsParsedIntoTheCallersType() throws Exception {
        Request<ServerResponse<ArrayList<String>>> request =
                new Request<>(new TypeToken<ServerResponse<ArrayList<String>>>() {}.getType());
        request.setUrl("http://android.api.appmarket.example/search/rand");
        Recorder<ServerResponse<ArrayList<String>>> recorder = new Recorder<>();
        request.setCallback(recorder);

        RequestExecutor.getInstance().enqueue(request);
        awaitDelivery(recorder);

        assertNull(recorder.error);
        assertEquals(200, recorder.status);
        assertEquals(0, recorder.data.status);
        assertFalse(recorder.data.data.isEmpty());
        String first = recorder.data.data.get(0);
        assertFalse(first.isEmpty());
    }

    private static Result<String> login(String password) throws Exception {
        StringRequest request = new StringRequest();
        request.setUrl("https://account.example/index.php?r=user/login");
        request.setMethod("POST");
        request.setFormContentType();
        request.setEntity(new UrlEncodedFormEntity(Arrays.asList(
                new BasicNameValuePair("user", "tester"),
                new BasicNameValuePair("password", password)), "UTF-8"));
        return RequestExecutor.getInstance().execute(request);
    }

    @Test
    public void formPostSendsItsBody() throws Exception {
        Result<String> right = login("secret1");
        Result<String> wrong = login("not-the-password");

        assertTrue(right.isSuccess());
        assertEquals(200, right.statusCode);
        cn.garnera.tool.market.entity.account.ServerResponse<?> reply =
                new Gson().fromJson(right.data, cn.garnera.tool.market.entity.account.ServerResponse.class);
        assertTrue(reply.status);
        assertFalse(new Gson().fromJson(wrong.data,
                cn.garnera.tool.market.entity.account.ServerResponse.class).status);
    }

    @Test
    public void errorReplyGoesToOnError() throws Exception {
        Request<byte[]> request = new Request<>();
        request.setUrl("http://android.api.appmarket.example/no/such/path");
        Recorder<byte[]> recorder = new Recorder<>();
        request.setCallback(recorder);

        RequestExecutor.getInstance().enqueue(request);
        awaitDelivery(recorder);

        assertEquals(1, recorder.calls);
        assertNotNull(recorder.error);
        assertNull(recorder.data);
    }

    @Test
    public void cancelByTagDropsAQueuedRequest() throws Exception {
        // The executor runs one request at a time: hold the worker inside a first request's parse.
        final CountDownLatch parsing = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        Request<byte[]> blocker = new Request<byte[]>() {
            @Override
            public Result<byte[]> parse(StreamResponse response) throws IOException {
                parsing.countDown();
                try {
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return super.parse(response);
            }
        };
        blocker.setUrl("http://android.api.appmarket.example/search/rand");
        Recorder<byte[]> blockerRecorder = new Recorder<>();
        blocker.setCallback(blockerRecorder);
        RequestExecutor.getInstance().enqueue(blocker);
        assertTrue(parsing.await(20, TimeUnit.SECONDS));

        Object owner = new Object();
        Request<byte[]> request = new Request<>();
        request.setMethod("POST");
        request.setUrl("http://stats.example/Status.php");
        request.setEntity(new ByteArrayEntity(new byte[]{1, 2, 3}));
        request.setOwner(owner);
        Recorder<byte[]> recorder = new Recorder<>();
        request.setCallback(recorder);
        RequestExecutor.getInstance().enqueue(request);

        RequestExecutor.getInstance().cancelByTag(owner);
        release.countDown();
        awaitDelivery(blockerRecorder);
        awaitDelivery(recorder);

        assertNotNull(blockerRecorder.data);
        assertNull(recorder.data);
        assertNotNull(recorder.error);
        assertFalse(StubServer.control("/log").contains("Status.php"));
    }
}
