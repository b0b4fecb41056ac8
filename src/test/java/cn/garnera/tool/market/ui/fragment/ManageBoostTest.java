/*
 * Checks the one-tap boost on the manage tab against a stubbed phone with two running user apps,
 * one of them white-listed. A second boost inside the 10 s window only shows a toast, and once
 * nothing killable is left the tap only shows that toast again.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.ui.fragment.HomeTabs.openManageTab;
import static cn.garnera.tool.market.ui.fragment.ManageTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.host.Phone;

/** The manage tab's boost: white-listed apps are kept, a boost within 10 s is refused, and nothing to free is said. */
@RunWith(RobolectricTestRunner.class)
public class ManageBoostTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void boostKeepsTheWhiteListAndWaits10Seconds() throws Exception {
        Phone.freeMemory(Phone.totalMemory() / 2);
        Phone.storage(8L << 30, 2L << 30);
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        Phone.install("com.example.music", "音乐", 1, false, 1 << 20);
        Phone.run("com.example.chat", 2001, 40 * 1024);
        Phone.run("com.example.music", 2002, 20 * 1024);
        // Puts the music app in the kill white list, so the boost at x = 10, on the memory gauge,
        // must leave it running.
        PreferenceStore.putBoolean("app_kill_white_list", "com.example.music", true);
        MainManageFragment manage = openManageTab();

        tap(manage.mMainPageTopView, 10);
        assertEquals(Arrays.asList("com.example.chat"), Phone.killed());
        assertTrue(Phone.running("com.example.music"));

        // Within 10 s a tap is refused; the app reads the wall clock, so the last boost is then made 11 s old.
        Phone.run("com.example.chat", 2003, 40 * 1024);
        tap(manage.mMainPageTopView, 10);
        assertEquals("刚刚已经加速过了，手机很流畅", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.running("com.example.chat"));
        // 11000 ms back is past the 10 s window, so the next tap boosts again.
        PreferenceStore.putLong("config", "last_memory_optimize_time", System.currentTimeMillis() - 11000);
        tap(manage.mMainPageTopView, 10);
        assertFalse(Phone.running("com.example.chat"));

        // With nothing left to kill, the tap says so and starts no boost.
        ShadowToast.reset();
        // The window is passed again here, so the refusal that follows comes from having nothing
        // left to kill, not from the time.
        PreferenceStore.putLong("config", "last_memory_optimize_time", System.currentTimeMillis() - 11000);
        tap(manage.mMainPageTopView, 10);
        assertEquals("刚刚已经加速过了，手机很流畅", ShadowToast.getTextOfLatestToast());
        // Chat was killed once per successful boost and music never, which makes two kills in all
        // and no third.
        assertEquals(2, Phone.killed().size());
    }
}
