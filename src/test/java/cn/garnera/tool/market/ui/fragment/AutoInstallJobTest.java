package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.service.EnvelopeService;
import cn.garnera.tool.market.service.TSHelperService;
import cn.garnera.tool.market.testing.TestSupport;

/**
 * Once armed by beginInstall(), the auto-install service clicks through the system installer (install, then
 * done) and disarms. Then the disarmed cases of both helper services: the installer is left alone when nothing armed
 * it, or when the install it was armed for was given up minutes ago; the red-envelope service does nothing while its
 * switch is off, nor for a notification without an envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoInstallJobTest {

    @Before
    public void prefs() {
        PreferenceStore.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void armedClicksThroughInstaller() {
        TSHelperService service = Robolectric.buildService(TSHelperService.class).create().get();
        TSHelperService.beginInstall();

        List<AccessibilityNodeInfo> confirm = installer(service, "取消", "安装");
        assertEquals(Arrays.asList(), clicks(confirm.get(0)));
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), clicks(confirm.get(1)));
        List<AccessibilityNodeInfo> done = installer(service, "完成", "打开");
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), clicks(done.get(0)));
        assertEquals(Arrays.asList(), clicks(done.get(1)));

        // Done: the next installer screen is the user's.
        assertEquals(Arrays.asList(), clicks(installer(service, "安装").get(0)));
    }

    @Test
    public void disarmedServicesDoNothing() {
        TSHelperService installHelper = Robolectric.buildService(TSHelperService.class).create().get();
        assertEquals(Arrays.asList(), clicks(installer(installHelper, "安装").get(0)));
        TSHelperService.beginInstall();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        assertEquals(Arrays.asList(), clicks(installer(installHelper, "安装").get(0)));

        EnvelopeService envelopes = Robolectric.buildService(EnvelopeService.class).create().get();
        AccessibilityNodeInfo open = button("開");
        shadowOf(envelopes).setRootInActiveWindow(open);
        envelopes.onAccessibilityEvent(HongbaoJobTest.notification("[微信红包]恭喜发财"));
        envelopes.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertNull(TestSupport.started());
        assertEquals(Arrays.asList(), clicks(open));

        PreferenceStore.putBoolean("wxin_config", "open", true);
        envelopes.onAccessibilityEvent(HongbaoJobTest.notification("小明: 晚上一起吃饭"));
        assertNull(TestSupport.started());
        envelopes.onAccessibilityEvent(HongbaoJobTest.notification("[微信红包]恭喜发财"));
        assertTrue(TestSupport.started() != null);
    }

    /** The installer shows a screen with these buttons; returns them after the service has seen it. */
    private static List<AccessibilityNodeInfo> installer(TSHelperService service, String... buttons) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName("com.android.packageinstaller");
        AccessibilityNodeInfo[] nodes = new AccessibilityNodeInfo[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            nodes[i] = button(buttons[i]);
            shadowOf(root).addChild(nodes[i]);
        }
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.packageinstaller");
        service.onAccessibilityEvent(event);
        return Arrays.asList(nodes);
    }

    private static AccessibilityNodeInfo button(String text) {
        return HongbaoJobTest.node(null, text, true);
    }

    private static List<Integer> clicks(AccessibilityNodeInfo node) {
        return shadowOf(node).getPerformedActions();
    }
}
