package cn.garnera.tool.market.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import cn.garnera.lib.appbase.AppUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer;

/**
 * DownloadManager against the replacement server: an APK whose reply has no Content-Length is fetched to its end and
 * completes (the download jobs themselves are tested from the screens: ui/fragment/Download*Test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    private static final String PKG = "com.kuaipai.camera";
    private static final String APK = "http://apk.appmarket.example/apk/com.kuaipai.camera-540.apk";

    /** Everything the bus carries, in order. */
    public static final class Recorder {
        final List<Object> events = new CopyOnWriteArrayList<>();

        public void onEvent(DownloadEvent e) {
            events.add(e);
        }

        public void onEvent(TaskCountEvent e) {
            events.add(e);
        }

        boolean has(int type, DownloadTask task) {
            for (Object o : events) {
                if (o instanceof DownloadEvent && ((DownloadEvent) o).getType() == type
                        && ((DownloadEvent) o).getTask() == task) {
                    return true;
                }
            }
            return false;
        }

        void await(int type, DownloadTask task) throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            while (!has(type, task)) {
                assertTrue("no event " + type + " in " + events, System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        }
    }

    private Application app;
    private DownloadManager manager;
    private final Recorder recorder = new Recorder();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils.setContext(app);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        StubServer.control("/reset");
        manager = new DownloadManager();
        manager.initialize(app);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        StubServer.control("/throttle?ms=0");
        EventBus.getDefault().unregister(recorder);
        EventBus.getDefault().unregister(manager);
    }

    private ApkDownloadTask newTask(String url) {
        ApkDownloadTaskBuilder builder = new ApkDownloadTaskBuilder();
        builder.setFilePath(DownloadManager.allocateFilePath("快拍相机.apk"));
        builder.setUrl(url);
        builder.setTitle(PKG + "&540&");
        builder.setPackageName("快拍相机");
        builder.setExtra2(PKG);
        return (ApkDownloadTask) builder.build();
    }

    @Test
    public void downloadWithoutContentLengthCompletes() throws Exception {
        ApkDownloadTask task = newTask(APK + "?chunked=1");
        manager.addTask(task);
        recorder.await(DownloadState.COMPLETED, task);
        assertTrue(task.getTotalSize() > 0);
        assertEquals(task.getTotalSize(), new File(task.getFilePath()).length());
        assertEquals(PKG, task.getApkInfo().getPackageName());
        assertEquals(0, manager.getActiveCount());
    }
}
