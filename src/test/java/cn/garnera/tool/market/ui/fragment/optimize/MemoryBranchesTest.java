/*
 * Covers two less common paths of the memory screen. Two user apps run and one is white-listed
 * beforehand through PreferenceStore, so the screen lists only the other one. That app is then
 * white-listed from the screen's own white-list pages while the screen is paused, and it
 * disappears from the list on resume. A second screen opens with every running app white-listed;
 * with nothing to kill, it runs its clean by itself after a second, freeing nothing and leaving
 * both apps running.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.host.Phone;

/** The memory screen keeps white-listed apps (also those added meanwhile) and, with nothing to clean, cleans by itself. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void whiteListedAppsKeptAndNothingToClean() throws Exception {
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        Phone.install("com.example.music", "音乐", 1, false, 1 << 20);
        Phone.run("com.example.chat", 2001, 40 * 1024);
        Phone.run("com.example.music", 2002, 20 * 1024);
        // The app_kill_white_list key with the package name as entry is what keeps music out of
        // the list below.
        PreferenceStore.putBoolean("app_kill_white_list", "com.example.music", true);

        ActivityController<BackActivity> screen = TestSupport.start(MemoryOptimizeFragment.class);
        final MemoryOptimizeFragment memory = TestSupport.top(screen.get());
        TestSupport.waitFor("process list", () -> memory.mBtnClean.getVisibility() == View.VISIBLE);
        assertEquals(1, memory.items.size());
        assertEquals("com.example.chat", memory.items.get(0).path);

        // Put on the white list from this screen, the app leaves the list when the screen shows again.
        screen.pause();
        ProgressWhiteListFragment whiteList = TestSupport.follow(memory.getView().findViewById(R.id.btn_wheel));
        final AddProgressWhiteListFragment add = TestSupport.follow(whiteList.getView().findViewById(R.id.btn_add));
        TestSupport.waitFor("apps to add", () -> add.mViewFlipper.getDisplayedChild() != 0);
        // Only chat is offered for adding, since music is already on the list.
        assertEquals(1, add.items.size());
        TestSupport.row(add.mListView, 0).findViewById(R.id.list_item_trash_item_btn).performClick();
        screen.resume();
        assertEquals(0, memory.items.size());
        assertEquals("一键加速(0)", memory.mBtnClean.getText().toString());

        // Nothing killable: the screen runs its clean by itself after a second and frees nothing.
        final MemoryOptimizeFragment empty = TestSupport.show(MemoryOptimizeFragment.class);
        TestSupport.waitFor("empty list", () -> empty.mBtnClean.getVisibility() == View.VISIBLE);
        // Advancing the main looper by one second lets the delayed automatic clean run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("本次释放内存0MB", empty.mTvFinish3.getText().toString());
        assertTrue(Phone.running("com.example.chat"));
        assertTrue(Phone.running("com.example.music"));
    }
}
