package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.StorageUtils;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.host.Phone;

/** The uninstaller's tabs, counts, storage bar, sorting and uninstalling user apps through the system dialog. */
@RunWith(RobolectricTestRunner.class)
public class UninstallAppTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    static UninstallUserAppFragment tab(UninstallAppFragment uninstall, int index) {
        return (UninstallUserAppFragment) uninstall.pagerAdapter.getFragment(index);
    }

    static List<String> order(UninstallUserAppFragment tab) {
        List<String> labels = new ArrayList<>();
        for (ScanRecord app : tab.apps) {
            labels.add(app.path);
        }
        return labels;
    }

    @Test
    public void tabsSortAndUninstall() throws Exception {
        Phone.storage(8L << 30, 2L << 30);
        Phone.install("com.example.chat", "聊天", 1, false, 3 << 20);
        Phone.install("com.example.music", "音乐", 1, false, 5 << 20);
        Phone.install("com.example.maps", "地图", 1, false, 1 << 20);
        Phone.install("com.vendor.weather", "天气", 1, true, 2 << 20);
        Phone.install("com.android.phone", "电话", 1, true, 2 << 20);   // a core part of the system: never offered

        final UninstallAppFragment uninstall = TestSupport.show(UninstallAppFragment.class);
        final UninstallUserAppFragment user = tab(uninstall, 0);
        final UninstallUserAppFragment system = tab(uninstall, 1);
        TestSupport.waitFor("both tabs", () -> user.mViewFlipper.getDisplayedChild() == 1
                && system.mViewFlipper.getDisplayedChild() == 1);
        assertEquals("用户应用(3)", uninstall.pagerAdapter.getPageTitle(0).toString());
        assertEquals("系统应用(1)", uninstall.pagerAdapter.getPageTitle(1).toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("已用" + StorageUtils.formatSize(6L << 30) + "，可用" + StorageUtils.formatSize(2L << 30),
                uninstall.mMemoryResultText.getText().toString());
        assertEquals(25, uninstall.mMemoryProgressBar.getProgress());

        // User apps: largest first; the header's sort menu orders them by install time, oldest first.
        assertEquals(List.of("音乐", "聊天", "地图"), order(user));
        View header = TestSupport.row(user.mListView, 0);
        header.findViewById(R.id.sort_button).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RadioGroup menu = (RadioGroup) app.getLatestPopupWindow().getContentView();
        assertEquals("按安装时间", ((RadioButton) menu.getChildAt(2)).getText().toString());
        menu.check(2);
        assertEquals(List.of("聊天", "音乐", "地图"), order(user));

        // Two ticked apps go to the system's uninstall dialog; the one the user confirms leaves the list.
        ListView list = user.mListView;
        TestSupport.row(list, 1).performClick();
        TestSupport.row(list, 2).performClick();
        assertTrue(user.mBtnUninstall.isEnabled());
        assertEquals("卸载(2) " + StorageUtils.formatSize(8 << 20), user.mBtnUninstall.getText().toString());
        app.clearNextStartedActivities();
        user.mBtnUninstall.performClick();
        List<String> asked = new ArrayList<>();
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            assertEquals(Intent.ACTION_DELETE, next.getAction());
            asked.add(next.getData().getSchemeSpecificPart());
        }
        java.util.Collections.sort(asked);
        assertEquals(List.of("com.example.chat", "com.example.music"), asked);

        Phone.uninstall("com.example.music");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("聊天", "地图"), order(user));
        assertEquals("卸载(1) " + StorageUtils.formatSize(3 << 20), user.mBtnUninstall.getText().toString());
        assertFalse(Phone.installed("com.example.music"));
    }

    /** An app whose icon is a plain colour, with no size of its own, still gets an icon. */
    @Test
    @Config(application = Application.class)
    public void iconWithoutSizeIsDrawn() {
        assertEquals(1, BitmapUtils.drawableToBitmap(new ColorDrawable(Color.RED)).getWidth());
    }
}
