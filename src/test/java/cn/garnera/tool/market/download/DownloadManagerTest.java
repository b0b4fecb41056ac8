/*
 * Runs one APK download through DownloadManager against a stub URL whose chunked=1 query makes the
 * reply carry no length. It checks that the task ends with its total size equal to the file
 * written, that the APK's package can be read back, and that no task is left active.
 * allowDownloads runs first, so the manager is allowed to start the download.
 */
package cn.garnera.tool.market.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.garnera.tool.market.testing.TestSupport;

/**
 * The download rule for a reply without Content-Length (chunked): the APK is fetched to its end and the task completes (the
 * download jobs themselves are tested from the screens: ui/fragment/Download*Test).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void downloadWithoutContentLengthCompletes() throws Exception {
        TestSupport.allowDownloads();
        ApkDownloadTaskBuilder builder = new ApkDownloadTaskBuilder();
        builder.setFilePath(DownloadManager.allocateFilePath("快拍相机.apk"));
        builder.setUrl("http://apk.appmarket.example/apk/com.kuaipai.camera-540.apk?chunked=1");
        builder.setTitle("com.kuaipai.camera&540&");
        builder.setPackageName("快拍相机");
        builder.setExtra2("com.kuaipai.camera");
        ApkDownloadTask task = (ApkDownloadTask) builder.build();
        DownloadManager manager = DownloadManager.getInstance();
        manager.addTask(task);
        // isFinished is polled between looper rounds; the download itself runs on a background
        // thread.
        TestSupport.waitFor("completed", task::isFinished);
        assertTrue(task.getTotalSize() > 0);
        // With no Content-Length the total can't come from the headers, so matching it against the
        // file's length shows the stream was read to its end.
        assertEquals(task.getTotalSize(), new File(task.getFilePath()).length());
        assertEquals("com.kuaipai.camera", task.getApkInfo().getPackageName());
        // Nothing is left running that could write or parse after the test ends.
        assertEquals(0, manager.getActiveCount());
    }
}
