/*
 * Runs three download branches from one category list button. First, small storage stats on
 * external storage must refuse the download with a toast and no task. Next, a single injected
 * server failure must leave the task failed both on the button and on the downloads screen. Last,
 * retrying from that screen with quick install on must complete the download and fall back to the
 * system installer when root install fails. The list button and the downloads row are checked
 * together so the two views stay in step.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import stubs.server.StubServer;

/**
 * Download branches, from a category list's download buttons: no storage space; a server error leaves the task failed
 * on the button and on the downloads screen, whose retry completes it; with quick (root) install on and root denied,
 * the install falls back to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void noSpaceFailureRetryAndRootDenied() throws Exception {
        TestSupport.allowDownloads();
        Intent category = new Intent().putExtra(AppSimpleListFragment.KEY_ID, "/applist?id=40").putExtra(AppSimpleListFragment.KEY_TITLE, "阅读");
        // The list is opened with a request path and title only, so it loads category 40 from the
        // stub server.
        AppSimpleListFragment list = (AppSimpleListFragment) TestSupport.top(TestSupport.open(BackActivity.class, AppSimpleListFragment.class, category));
        TestSupport.waitFor("category", () -> list.getDataCount() > 0 && list.flipper.getDisplayedChild() == 0);
        View button = row(list.recyclerView, 0).findViewById(R.id.btn_action);

        // no space on either storage: a toast, no task
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 100, 100);
        button.performClick();
        assertEquals("存储空间不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DownloadManager.getInstance().getTasks().size());
        assertEquals("下载", text(button));

        // the server fails the APK: the button offers to continue, the downloads screen tells and retries
        TestSupport.allowDownloads();
        // A one-element array lets the lambda below read a task assigned after the lambda's local
        // variables are fixed, since lambdas capture only effectively final locals.
        ApkDownloadTask[] task = new ApkDownloadTask[1];
        // The button's private entity field is read by reflection to get the APK URL the server
        // must fail.
        AppResEntity app = ReflectionHelpers.getField(button, "entity");
        // times=1 fails only the first fetch of that APK path, so the retry later gets through.
        StubServer.control("/fail?path=" + Uri.parse(app.url).getPath() + "&times=1");
        button.performClick();
        // The task is taken at index 0 because it is the only one queued.
        task[0] = (ApkDownloadTask) DownloadManager.getInstance().getTasks().get(0);
        TestSupport.waitFor("failed", () -> task[0].isFailed() && "继续".equals(text(button)));
        DownloadActivity downloads = TestSupport.open(DownloadActivity.class, DownloadFragment.class, new Intent());
        DownloadFragment screen = (DownloadFragment) TestSupport.top(downloads);
        // The downloads screen shows child 1 when it has tasks; row 1 is the failed task.
        TestSupport.waitFor("downloads", () -> screen.mViewFlipper.getDisplayedChild() == 1);
        View failed = row(screen.mRecyclerView, 1);
        assertEquals("下载失败", text(failed.findViewById(R.id.tv_second)));
        assertEquals("继续", text(failed.findViewById(R.id.btn_down)));

        // quick install is on but root is denied: after the retry completes, the system installer opens
        PreferenceStore.putBoolean("config", "quick_install", true);
        failed.findViewById(R.id.btn_down).performClick();
        Intent installer = TestSupport.awaitStarted();
        // The installer receives the task's own APK path, and the "install failed" toast shows the
        // root attempt failed first.
        assertEquals(task[0].getApkPath(), installer.getData().getPath());
        assertEquals("安装失败", ShadowToast.getTextOfLatestToast());
        // Both the downloads row and the list button must reach "install", so the two views agree.
        TestSupport.waitFor("finished row", () -> "安装".equals(text(row(screen.mRecyclerView, 1).findViewById(R.id.btn_down)))
                && "安装".equals(text(button)));
        // No second activity was started after the installer, so started() is null.
        assertNull(TestSupport.started());
    }
}
