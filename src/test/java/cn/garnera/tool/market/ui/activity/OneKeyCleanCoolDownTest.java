/*
 * Checks the cool-down branch of the one-key-clean shortcut. One app is left running and the
 * shortcut is tapped, then the last-boost time is stored as the current wall-clock time. The
 * result must read "already nice", nothing may be killed, and the activity must stay open until
 * three seconds of main-looper time have passed.
 */
package cn.garnera.tool.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import stubs.host.Phone;

/** Within 10 s of the last boost the shortcut cleans nothing, says so and closes itself after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyCleanCoolDownTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void cleanWithinTenSecondsIsAlreadyNiceAndClosesItself() throws Exception {
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        Phone.run("com.example.chat", 2001, 40 * 1024);

        OneKeyCleanActivity activity = OneKeyCleanTest.tapShortcut();
        // The phone was boosted a moment ago (the wall clock: System.currentTimeMillis runs in real time here).
        PreferenceStore.putLong("config", "last_memory_optimize_time", System.currentTimeMillis());
        // The stored time is written before result() waits for the message, so the clean must see
        // a boost under ten seconds old when it decides what to show.
        assertEquals(activity.getString(R.string.already_nice), OneKeyCleanTest.result(activity).getText().toString());
        // An empty killed list shows the running chat app was spared, even though it would be
        // cleaned outside the cool-down.
        assertTrue(Phone.killed().isEmpty());
        assertFalse(activity.isFinishing());
        // isFinishing was false just before, so the close is tied to this three-second delay and
        // not to showing the message.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
