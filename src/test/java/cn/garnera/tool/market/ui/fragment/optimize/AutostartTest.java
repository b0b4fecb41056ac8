/*
 * Seeds four user apps and one system app, gives some of them boot receivers, then opens the
 * autostart screen and checks its grouped list. The list has a counted header, the allowed apps, a
 * second header and the forbidden apps. An app is allowed when its receiver is enabled and
 * forbidden when the package manager has it disabled. Notes has no receiver and the system app is
 * not listed, which yields five rows. The last step tries to forbid chat and checks that the
 * failure leaves both the list and the receiver as they were.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Phone;

/** The autostart screen lists the user apps that start by themselves, allowed and forbidden. */
@RunWith(RobolectricTestRunner.class)
public class AutostartTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void listsAllowedAndForbiddenApps() throws Exception {
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        Phone.install("com.example.music", "音乐", 1, false, 1 << 20);
        Phone.install("com.example.maps", "地图", 1, false, 1 << 20);
        Phone.install("com.example.notes", "笔记", 1, false, 1 << 20);
        Phone.install("com.android.phone", "电话", 1, true, 1 << 20);
        // Phone.receiver registers a receiver for the given actions and returns its component
        // name.
        Phone.receiver("com.example.chat", "com.example.chat.Boot", Intent.ACTION_BOOT_COMPLETED);
        // Two actions, boot and connectivity change, are what make music's description mention
        // starting in the background too.
        Phone.receiver("com.example.music", "com.example.music.Net", Intent.ACTION_BOOT_COMPLETED,
                ConnectivityManager.CONNECTIVITY_ACTION);
        // The component name returned by Phone.receiver is disabled straight away, which puts maps
        // in the forbidden group.
        RuntimeEnvironment.getApplication().getPackageManager().setComponentEnabledSetting(
                Phone.receiver("com.example.maps", "com.example.maps.Boot", Intent.ACTION_BOOT_COMPLETED),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // The system app gets a boot receiver too, yet the row count below shows it is left out of
        // the list.
        Phone.receiver("com.android.phone", "com.android.phone.Boot", Intent.ACTION_BOOT_COMPLETED);

        final AutostartFragment autostart = TestSupport.show(AutostartFragment.class);
        // Flipper child 1 is the list, shown once the scan has finished.
        TestSupport.waitFor("apps", () -> autostart.mViewFlipper.getDisplayedChild() == 1);
        // Five rows: a header, two allowed apps, a header and one forbidden app.
        assertEquals(5, autostart.adapter.getCount());
        assertEquals("允许自启（2）", TestSupport.text(TestSupport.row(autostart.mListView, 0), R.id.text_title));
        // The order of the two allowed apps is not fixed, so chat's row is 1 or 2 depending on
        // which app enabledApps holds first; music takes the other.
        View chat = TestSupport.row(autostart.mListView, autostart.enabledApps.get(0).path.equals("com.example.chat") ? 1 : 2);
        assertEquals("聊天", TestSupport.text(chat, R.id.item_title));
        assertEquals("会在开机时自动启动", TestSupport.text(chat, R.id.item_desc));
        View music = TestSupport.row(autostart.mListView, autostart.enabledApps.get(0).path.equals("com.example.chat") ? 2 : 1);
        assertEquals("会在开机时及后台自动启动", TestSupport.text(music, R.id.item_desc));
        assertEquals("已禁止自启（1）", TestSupport.text(TestSupport.row(autostart.mListView, 3), R.id.text_title));
        assertEquals("地图", TestSupport.text(TestSupport.row(autostart.mListView, 4), R.id.item_title));
        assertEquals("已禁止自动启动", TestSupport.text(TestSupport.row(autostart.mListView, 4), R.id.item_desc));

        // Forbidding needs root (pm disable); without it the row stays and the screen says it failed.
        chat.findViewById(R.id.item_action).performClick();
        // The action button becomes enabled again when the attempt ends, which is the point at
        // which the toast and the state can be checked.
        TestSupport.waitFor("toggle", () -> chat.findViewById(R.id.item_action).isEnabled());
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, autostart.enabledApps.size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, RuntimeEnvironment.getApplication().getPackageManager()
                .getComponentEnabledSetting(new android.content.ComponentName("com.example.chat", "com.example.chat.Boot")));
    }
}
