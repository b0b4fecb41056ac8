/*
 * Covers the normal one-key-clean path and provides the two helpers the cool-down test reuses.
 * tapShortcut() asks for the shortcut, launches its intent with icon bounds attached, and returns
 * the activity. result() then waits for the message view to appear. The test sets up three running
 * apps, one whitelisted and one installed with the fourth flag true. It checks that only the
 * remaining app is killed and that the freed size is reported. Finally it taps return and confirms
 * the main screen comes up on its manage tab.
 */
package cn.garnera.tool.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.fragment.MainManageFragment;
import cn.garnera.tool.market.utils.ShortcutUtils;
import stubs.host.Phone;

/** The one-key-clean shortcut kills the background apps over the launcher icon, tells what it freed, and returns to the manage tab. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyCleanTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** Taps the one-key-clean shortcut the app asked the launcher for; the launcher tells where its icon is. */
    static OneKeyCleanActivity tapShortcut() throws Exception {
        // The shortcut has to be requested before TestSupport.shortcut() can hand back the intent
        // it launches.
        ShortcutUtils.addOneKeyCleanShortcut(RuntimeEnvironment.getApplication());
        Intent launch = TestSupport.shortcut();
        // The source bounds are a 96 by 96 box (200 to 296 across, 300 to 396 down), given as the
        // icon position the launcher reports.
        launch.setSourceBounds(new Rect(200, 300, 296, 396));
        return (OneKeyCleanActivity) TestSupport.launch(launch);
    }

    /** The result message, once the animation has shown it. */
    static TextView result(final OneKeyCleanActivity activity) throws Exception {
        // The null check comes first because tv_msg may not be in the layout until the animation
        // reaches the result; play keeps advancing until both parts hold.
        TestSupport.play("clean result", () -> activity.findViewById(R.id.tv_msg) != null
                && activity.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        return (TextView) activity.findViewById(R.id.tv_msg);
    }

    @Test
    public void shortcutCleansAndReturnsToManageTab() throws Exception {
        // Every app is installed at 1 << 20 and run with a size given in units of 1024, so chat's
        // 40 * 1024 is the value that should show up as the freed amount.
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        Phone.install("com.example.music", "音乐", 1, false, 1 << 20);
        Phone.install("com.android.phone", "电话", 1, true, 1 << 20);
        Phone.run("com.example.chat", 2001, 40 * 1024);
        Phone.run("com.example.music", 2002, 20 * 1024);
        Phone.run("com.android.phone", 2003, 30 * 1024);
        // Whitelisting music under app_kill_white_list is what keeps it alive during the clean.
        PreferenceStore.putBoolean("app_kill_white_list", "com.example.music", true);

        OneKeyCleanActivity activity = tapShortcut();
        TextView message = result(activity);
        // Chat is the only victim: music is on the whitelist, and the phone app was installed with
        // the fourth argument true.
        assertEquals(Collections.singletonList("com.example.chat"), Phone.killed());
        // The expected size is 40L << 20 = 41943040 bytes, which is chat's 40 * 1024 = 40960 times
        // 1024; the sizes of the spared apps do not count.
        assertEquals(activity.getString(R.string.cleaned_with_size, Formatter.formatShortFileSize(activity, 40L << 20)),
                message.getText().toString());

        // Return must both finish this activity and start the main screen; TestSupport.started()
        // yields that intent so it can be launched and inspected.
        activity.findViewById(R.id.btn_return).performClick();
        assertTrue(activity.isFinishing());
        MainActivity main = (MainActivity) TestSupport.launch(TestSupport.started());
        boolean manageShown = false;
        // The loop ORs across all child fragments of the top fragment, so the test passes as long
        // as any visible one is a MainManageFragment.
        for (Fragment f : TestSupport.top(main).getChildFragmentManager().getFragments()) {
            manageShown |= f instanceof MainManageFragment && f.isVisible();
        }
        assertTrue(manageShown);
    }
}
