/*
 * Robolectric test that puts one user app and one system app on a phone, turns quick install on,
 * opens UninstallAppFragment and works each tab once both lists have loaded. The system tab must
 * refuse picks, link its header to the root course page and answer the button with the root
 * dialog. The user tab's button must start the system's ACTION_DELETE intent for the chat app, so
 * neither tab removes anything by itself.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.fragment.WebPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.host.Phone;

/** Without root (there is no su here) system apps cannot be picked or removed, and quick install still asks the user. */
@RunWith(RobolectricTestRunner.class)
public class UninstallRootDeniedTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void systemAppsNeedRootAndQuickInstallStillAsks() throws Exception {
        // 8L << 30 is 8 GiB and 2L << 30 is 2 GiB; the L keeps the shift in long, since the int
        // shift 8 << 30 would overflow to 0.
        Phone.storage(8L << 30, 2L << 30);
        Phone.install("com.example.chat", "聊天", 1, false, 3 << 20);
        // The last two arguments make this a system app with a 2 MiB (2 << 20) APK, which is why
        // it shows on the second tab.
        Phone.install("com.vendor.weather", "天气", 1, true, 2 << 20);
        PreferenceStore.putBoolean("config", "quick_install", true);

        UninstallAppFragment uninstall = TestSupport.show(UninstallAppFragment.class);
        final UninstallUserAppFragment user = UninstallAppTest.tab(uninstall, 0);
        final UninstallUserAppFragment system = UninstallAppTest.tab(uninstall, 1);
        TestSupport.waitFor("both tabs", () -> user.mViewFlipper.getDisplayedChild() == 1
                && system.mViewFlipper.getDisplayedChild() == 1);

        // System apps: a tap picks nothing, the button stays off, and the header points to the root course.
        TestSupport.row(system.mListView, 1).performClick();
        assertFalse(system.apps.get(0).checked);
        assertFalse(system.mBtnUninstall.isEnabled());
        Intent course = TestSupport.opens(TestSupport.row(system.mListView, 0).findViewById(R.id.selection_content));
        assertEquals(WebPageFragment.class.getName(), course.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        assertEquals("http://apk.appmarket.example/course/root.html", course.getStringExtra("url"));
        // Pressed anyway, the uninstall asks for root and removes nothing.
        ShadowLooper.idleMainLooper();
        system.mBtnUninstall.performClick();
        TextView message = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.root_dialog_message), message.getText().toString());
        assertTrue(Phone.installed("com.vendor.weather"));

        // User apps with quick install on: no silent root removal, the system's dialog asks instead.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestSupport.row(user.mListView, 1).performClick();
        ShadowLooper.idleMainLooper();
        user.mBtnUninstall.performClick();
        Intent asked = TestSupport.started();
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        assertEquals("com.example.chat", asked.getData().getSchemeSpecificPart());
        // Still installed because the test never confirms the delete dialog.
        assertTrue(Phone.installed("com.example.chat"));
    }
}
