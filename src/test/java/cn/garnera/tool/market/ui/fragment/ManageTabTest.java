/*
 * Sets up a stubbed phone with known memory, storage, installed apps and running processes, then
 * opens the manage tab and checks what its top view shows and does. Gauge percentages and
 * animation height are read from the view's private fields by reflection. The update badge waits
 * on a fresh update check. Boost and navigation are driven by synthetic taps whose x picks the
 * left or right gauge, and each started screen is reduced to an "activity:fragment" string.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.fragment.optimize.AutostartFragment;
import cn.garnera.tool.market.ui.fragment.optimize.MemoryOptimizeFragment;
import cn.garnera.tool.market.ui.fragment.optimize.StorageOptimizeFragment;
import cn.garnera.tool.market.ui.fragment.optimize.UninstallAppFragment;
import cn.garnera.tool.market.update.AppUpdateManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import stubs.host.Phone;

/** The manage tab's gauges, the one-tap boost, the update badge and the rows to the tools. */
@RunWith(RobolectricTestRunner.class)
public class ManageTabTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** Taps the view where it is x pixels from its left edge. */
    static void tap(View view, float x) {
        // Down and up share the down time t and land 50 ms apart at y = 10, a short press at one
        // point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** The activity and the fragment a started screen shows. */
    private static String screen(Intent next) {
        // The short class name is relative to the app package, hence the leading dot in expected
        // strings such as ".ui.activity.BackActivity:" followed by the fragment's class name.
        return next.getComponent().getShortClassName() + ":" + TestSupport.screen(next);
    }

    private static String opened(View row) {
        return screen(TestSupport.opens(row));
    }

    @Test
    public void gaugesBoostBadgeAndRows() throws Exception {
        // A quarter of memory free makes the gauge read 75% used.
        Phone.freeMemory(Phone.totalMemory() / 4);
        // 6 of 8 GiB used gives the 75% the storage gauge is checked for.
        Phone.storage(8L << 30, 2L << 30);
        Phone.install("com.xinghe.reader", "星河阅读", 300, false, 1 << 20);   // the catalogue has 312
        Phone.install("com.kuaipai.camera", "快拍相机", 540, false, 1 << 20);  // up to date
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        // The true flag marks a system app, the one process the boost must leave running.
        Phone.install("com.android.phone", "电话", 1, true, 1 << 20);
        // Sizes are in KiB: 40 MiB of chat plus 20 MiB of reader is what the boost frees, the 60L
        // << 20 in the toast below.
        Phone.run("com.example.chat", 2001, 40 * 1024);
        Phone.run("com.xinghe.reader", 2002, 20 * 1024);
        Phone.run("com.android.phone", 2003, 30 * 1024);
        // The start-up update check ran before these apps were there; the next check finds the update.
        TestSupport.waitFor("start-up update check", () -> !AppUpdateManager.getInstance().isChecking());
        AppUpdateManager.getInstance().refreshAsync();

        final MainManageFragment manage = HomeTabs.openManageTab();
        assertEquals(75, (int) ReflectionHelpers.getField(manage.mMainPageTopView, "memoryPercent"));
        // The laid-out memory gauge holds water up to 75% once its first animation is over.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // levelOf gives the gauge's own height for a percentage, so the finished animation must
        // stop exactly there; a level above 0 also shows the view was laid out.
        int level = ReflectionHelpers.callInstanceMethod(manage.mMainPageTopView, "levelOf",
                ReflectionHelpers.ClassParameter.from(int.class, 75));
        assertTrue(level > 0);
        assertEquals(level, (int) ReflectionHelpers.getField(manage.mMainPageTopView, "currentHeight"));
        assertEquals(75, (int) ReflectionHelpers.getField(manage.mMainPageTopView, "storagePercent"));
        TestSupport.waitFor("update badge", () -> manage.mTvNumber.getVisibility() == View.VISIBLE);
        // Only the reader, at 300 against the catalogue's 312, has an update, so the badge reads
        // 1.
        assertEquals("1", manage.mTvNumber.getText().toString());

        // One tap on the memory gauge kills the user apps in the background and tells what it freed.
        tap(manage.mMainPageTopView, 10);
        assertEquals(new HashSet<>(Arrays.asList("com.example.chat", "com.xinghe.reader")), new HashSet<>(Phone.killed()));
        assertTrue(Phone.running("com.android.phone"));
        // The freed-memory toast is read only after two seconds of the main looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("加速完成，释放了" + Formatter.formatFileSize(manage.getActivity(), 60L << 20) + "内存",
                ShadowToast.getTextOfLatestToast());

        // The right gauge and the rows open the tools.
        View root = manage.getView();
        // x at width minus 10 lands on the right gauge, which opens the storage tool just as its
        // row does.
        assertEquals(".ui.activity.BackActivity:" + StorageOptimizeFragment.class.getName(),
                screen(TestSupport.opensBy(() -> tap(manage.mMainPageTopView, manage.mMainPageTopView.getWidth() - 10))));
        assertEquals(".ui.activity.AppUpdateActivity:" + AppUpdateFragment.class.getName(),
                opened(root.findViewById(R.id.lay_phone_up)));
        assertEquals(".ui.activity.BackActivity:" + HongbaoFragment.class.getName(), opened(root.findViewById(R.id.lay_bao_up)));
        assertEquals(".ui.activity.BackActivity:" + MemoryOptimizeFragment.class.getName(), opened(root.findViewById(R.id.lay_mem)));
        assertEquals(".ui.activity.BackActivity:" + StorageOptimizeFragment.class.getName(), opened(root.findViewById(R.id.lay_sd)));
        assertEquals(".ui.activity.BackActivity:" + AutostartFragment.class.getName(), opened(root.findViewById(R.id.lay_auto_start)));
        assertEquals(".ui.activity.BackActivity:" + UninstallAppFragment.class.getName(), opened(root.findViewById(R.id.lay_uninstall)));
        assertEquals(".ui.activity.BackActivity:" + SettingFragment.class.getName(), opened(root.findViewById(R.id.lay_setting)));
    }
}
