/*
 * Drives one download through two app restarts, each made by calling reloadTasks on the
 * DownloadManager singleton. A stub-server throttle slows the transfer so it can be paused while
 * still partial. The paused task's table row is what the reload rebuilds. The stub server's
 * request log then shows that the resume asked for a Range starting at the partial length. The
 * phases must run in this order, because each one relies on the task list, the temporary file and
 * the detail page's button left by the one before.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.utils.database.dao.DownloadDataSource;
import cn.garnera.tool.market.ui.activity.AppDetailActivity;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import stubs.server.StubServer;

/**
 * A download across a restart: a download paused on the detail page is read back from the table when the app starts again;
 * the downloads screen lists it paused and resumes it from where it stopped (Range); after another start it is
 * there finished, ready to install; deleting it (after the confirm dialog) removes the task, its row and its file,
 * and the detail page offers the download again.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRestartTest {

    /**
     * Starts the shared stub server once for the class, so the detail page and the download have
     * something to fetch.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void pausedDownloadResumesAfterRestartAndIsDeleted() throws Exception {
        TestSupport.allowDownloads();
        // A 300 ms throttle keeps the transfer slow enough for the second click to land while the
        // file is still partial; without it the download could finish before the pause.
        StubServer.control("/throttle?ms=300");
        AppDetailFragment detail = (AppDetailFragment) TestSupport.top(TestSupport.open(AppDetailActivity.class,
                AppDetailFragment.class, new Intent().putExtra(AppDetailFragment.ARG_ID, "com.sanguo.qunying")));
        // Waits for displayed child 0, which this test treats as the loaded detail page, before
        // touching the download button.
        TestSupport.waitFor("detail", () -> detail.mViewFlipper.getDisplayedChild() == 0);
        View button = detail.mDLButton;
        button.performClick();
        // The first click created the only task, so index 0 is it; the object is kept to compare
        // against the reloaded one.
        DownloadTask old = DownloadManager.getInstance().getTasks().get(0);
        // Bytes in progress are written to the file path plus .tmp; at least 16384 of them must be
        // there so the resume offset cannot be zero.
        File tmp = new File(old.getFilePath() + ".tmp");
        TestSupport.waitFor("some bytes", () -> tmp.length() >= 16384);
        // The same button now pauses; the wait checks both the task state and the label switching
        // to the resume text.
        button.performClick();
        TestSupport.waitFor("paused", () -> !old.isDownloading() && "继续".equals(text(button)));
        // Read after the pause has settled, this length is the offset the resumed request must ask
        // for, e.g. 16384 if the pause landed right at the threshold.
        long partial = tmp.length();
        // Dropping the throttle lets the resumed transfer finish quickly.
        StubServer.control("/throttle?ms=0");

        // the app starts again: its download manager reads the tasks back from the table
        DownloadManager.getInstance().reloadTasks();
        DownloadTask task = DownloadManager.getInstance().getTasks().get(0);
        // A different object with the same title that is not finished shows the task was rebuilt
        // from the table, not kept from before.
        assertTrue(task != old && task.getTitle().equals(old.getTitle()) && !task.isFinished());
        DownloadFragment screen = (DownloadFragment) TestSupport.top(TestSupport.open(DownloadActivity.class, DownloadFragment.class, new Intent()));
        // Displayed child 1 is the state in which the downloads screen shows its list.
        TestSupport.waitFor("downloads", () -> screen.mViewFlipper.getDisplayedChild() == 1);
        RecyclerView list = screen.mRecyclerView;
        // The task sits at adapter position 1, and its second line must read the paused status.
        assertEquals("已暂停", text(row(list, 1).findViewById(R.id.tv_second)));
        // The row's button resumes; the wait needs both the finished flag and the button's install
        // label.
        row(list, 1).findViewById(R.id.btn_down).performClick();
        TestSupport.waitFor("finished", () -> task.isFinished() && "安装".equals(text(row(list, 1).findViewById(R.id.btn_down))));
        // The log must hold a Range of bytes=partial-, proving the transfer continued from the
        // kept bytes instead of starting over.
        assertTrue(StubServer.control("/log").contains("\"range\":\"bytes=" + partial + "-"));

        // another start: the finished task comes back ready to install; deleting it (after the dialog) removes it
        DownloadManager.getInstance().reloadTasks();
        DownloadFragment again = (DownloadFragment) TestSupport.top(TestSupport.open(DownloadActivity.class, DownloadFragment.class, new Intent()));
        TestSupport.waitFor("downloads again", () -> again.mViewFlipper.getDisplayedChild() == 1);
        RecyclerView restored = again.mRecyclerView;
        assertEquals("安装", text(row(restored, 1).findViewById(R.id.btn_down)));
        // The row is tapped before its clear button is pressed, and the confirm dialog must then
        // be accepted for anything to be deleted.
        row(restored, 1).performClick();
        row(restored, 1).findViewById(R.id.btn_clear).performClick();
        TestSupport.tapInDialog("确定");
        // One item remains in the adapter while the task list and the table are both empty.
        assertEquals(1, restored.getAdapter().getItemCount());
        assertTrue(DownloadManager.getInstance().getTasks().isEmpty());
        // The finished file, at the path without .tmp, must be gone from disk.
        assertFalse(new File(task.getFilePath()).exists());
        assertTrue(DownloadDataSource.getInstance().loadAll().isEmpty());
        // The detail page from the start of the test is still alive and must switch its button
        // back to the download label once the task is gone.
        TestSupport.waitFor("download offered again", () -> "下载".equals(text(button)));
    }
}
