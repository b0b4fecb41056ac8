package cn.garnera.tool.market.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.utils.database.DatabaseManager;
import cn.garnera.tool.market.utils.database.pojo.Download;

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
 * DownloadManager against the replacement server: an APK is fetched into the download folder, the bus hears
 * DownloadEvent/TaskCountEvent, the greenDAO table keeps the task across a restart of the manager; pause and
 * resume continue with Range; remove deletes the file.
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

    private Download row(DownloadTask task) {
        for (Download d : DatabaseManager.getInstance().getDownloadDao().loadAll()) {
            if (d.getId() == task.getTaskId()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void addedTaskIsFetchedKeptAndRestored() throws Exception {
        ApkDownloadTask task = newTask(APK);
        assertTrue(task.getFilePath().startsWith(Environment.getExternalStorageDirectory()
                + "/samplevendor/newmarket/download/apk/"));
        manager.addTask(task);
        recorder.await(DownloadState.COMPLETED, task);

        assertTrue(recorder.has(DownloadState.ADDED, task));
        assertTrue(recorder.has(DownloadState.STARTED, task));
        File apk = new File(task.getFilePath());
        assertTrue(apk.isFile());
        assertFalse(new File(task.getFilePath() + ".tmp").exists());
        assertEquals(task.getTotalSize(), apk.length());
        assertNotNull("the APK parses", task.getApkInfo());
        assertEquals(PKG, task.getApkInfo().getPackageName());
        assertEquals(540, task.getApkInfo().getVersionCode());
        // one task running, then none
        assertEquals(Integer.valueOf(1), counts().get(0));
        assertEquals(Integer.valueOf(0), counts().get(counts().size() - 1));
        Download stored = row(task);
        assertNotNull(stored);
        assertEquals(1, stored.getSelfRun());

        // a new manager reads the task back from the table
        EventBus.getDefault().unregister(manager);
        manager = new DownloadManager();
        manager.initialize(app);
        DownloadTask restored = null;
        for (DownloadTask t : manager.getTasks()) {
            if (t.getTaskId() == task.getTaskId()) {
                restored = t;
            }
        }
        assertNotNull(restored);
        assertTrue(restored instanceof ApkDownloadTask);
        assertEquals(PKG + "&540&", restored.getTitle());
        assertEquals(task.getFilePath(), restored.getFilePath());
        assertEquals(PKG, ((ApkDownloadTask) restored).getExtra2());
        assertTrue(restored.isFinished() && restored.isComplete());
    }

    private List<Integer> counts() {
        List<Integer> counts = new java.util.ArrayList<>();
        for (Object o : recorder.events) {
            if (o instanceof TaskCountEvent) {
                counts.add(((TaskCountEvent) o).getCount());
            }
        }
        return counts;
    }

    @Test
    public void pauseResumeWithRangeAndRemove() throws Exception {
        StubServer.control("/throttle?ms=40");
        ApkDownloadTask task = newTask(APK);
        manager.addTask(task);
        File tmp = new File(task.getFilePath() + ".tmp");
        long end = System.currentTimeMillis() + 20000;
        while (tmp.length() < 16384) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        manager.pauseTask(task);
        recorder.await(DownloadState.STOPPED, task);
        long partial = tmp.length();
        assertTrue(partial > 0 && partial < task.getTotalSize());
        assertFalse(task.isDownloading());
        assertEquals(0, manager.getActiveCount());

        StubServer.control("/throttle?ms=0");
        manager.resumeTask(task);
        recorder.await(DownloadState.COMPLETED, task);
        assertTrue(StubServer.control("/log").contains("\"range\":\"bytes=" + partial + "-"));
        assertEquals(task.getTotalSize(), new File(task.getFilePath()).length());

        manager.removeTask(task);
        assertTrue(recorder.has(DownloadState.REMOVED, task));
        assertFalse(new File(task.getFilePath()).exists());
        assertFalse(manager.getTasks().contains(task));
        assertNull(row(task));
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
