/*
 * Tests the red-envelope helper end to end: first its launcher activity and switch, then its
 * accessibility service fed with built events. The helper's checks depend on phone state that the
 * test changes between taps. That state is first no chat app installed, then the app installed
 * with the service off, then the service enabled in secure settings and the screen resumed. The
 * service is then driven by hand-made notification and window events whose node trees the three
 * static helpers build. Each step is checked through the shadow of the node or service it acts on.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.service.EnvelopeService;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.LauncherToHongBaoActivity;
import stubs.host.Phone;

/**
 * The red-envelope helper from its home-screen entry: the screen says the helper is off; without the chat app
 * the switch refuses, and while its accessibility service is off, it leads to the accessibility settings; with the service on it switches on. The service
 * then opens the chat app's envelope notification, claims and opens the envelope in its window, and goes back from the
 * envelope's details.
 */
@RunWith(RobolectricTestRunner.class)
public class HongbaoJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void helperScreenAndService() throws Exception {
        ActivityController<LauncherToHongBaoActivity> screen = Robolectric.buildActivity(LauncherToHongBaoActivity.class).setup();
        HongbaoFragment helper = TestSupport.top(screen.get());
        TextView state = screen.get().findViewById(R.id.mFunctionStats);
        assertEquals(screen.get().getString(R.string.txt_stopped), state.getText().toString());

        // Without the chat app the switch only says so.
        TestSupport.tap(helper.mSwitch);
        // With no chat app installed, the switch only raises this toast and the state stays
        // stopped.
        TestSupport.waitForToast("您还没有安装微信, 无法使用.");
        assertEquals(screen.get().getString(R.string.txt_stopped), state.getText().toString());
        // Installed after the refusal, so the next tap passes that check and reaches the service
        // check.
        Phone.install("com.tencent.mm", "微信", 650, false, 1 << 20);

        // The service is off: the switch shows the hint, whose button opens the accessibility settings.
        helper.mSwitch.performClick();
        assertTrue(helper.popupWindow.isShowing());
        helper.popupWindow.getContentView().findViewById(R.id.mDismiss).performClick();
        // The hint's button starts the accessibility settings screen.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, TestSupport.started().getAction());

        // The user turns the service on there and comes back: now the switch turns the helper on.
        Settings.Secure.putInt(screen.get().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled list takes entries of the form package/service class. Together with the
        // enabled flag set to 1 just before, this is how the system records the service as turned
        // on.
        Settings.Secure.putString(screen.get().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                screen.get().getPackageName() + "/" + EnvelopeService.class.getName());
        // Pausing and resuming runs the screen's resume path again, as coming back from the
        // settings would, and the second of looper time lets work posted there finish.
        screen.pause().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        helper.mSwitch.performClick();
        assertEquals(screen.get().getString(R.string.txt_started), state.getText().toString());

        // An envelope arrives in the chat app's notification: the service opens it.
        EnvelopeService service = Robolectric.buildService(EnvelopeService.class).create().get();
        // Cleared so that started() returns what the service starts, not the settings intent left
        // from before.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        service.onAccessibilityEvent(notification("[微信红包]恭喜发财，大吉大利"));
        // The service fired the notification's content intent, whose action is chat.OPEN.
        assertEquals("chat.OPEN", TestSupport.started().getAction());

        // In the chat window it claims the envelope (the bubble holding the text), then opens it, then leaves the
        // details.
        AccessibilityNodeInfo bubble = node(null, null, true);
        node(bubble, "领取红包", false);
        window(service, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, bubble);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(bubble).getPerformedActions().get(0));
        AccessibilityNodeInfo open = node(null, "開", true);
        // After the claim, a state change that shows a clickable text node gets that node clicked;
        // a details window then makes the service press back.
        window(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, open);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(open).getPerformedActions().get(0));
        window(service, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, node(null, "红包详情", false));
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(0));
    }

    /** A notification of the chat app, as the system reports it to accessibility services. */
    static AccessibilityEvent notification(String text) {
        Notification n = new Notification();
        // An activity started from a pending intent outside an activity needs NEW_TASK, and newer
        // Android versions require the pending intent to declare FLAG_IMMUTABLE or FLAG_MUTABLE.
        n.contentIntent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("chat.OPEN").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.tencent.mm");
        event.getText().add(text);
        // The notification travels in the event's parcelable data, together with its content
        // intent.
        event.setParcelableData(n);
        return event;
    }

    /** A window of the chat app whose content is under root. */
    static void window(AccessibilityService service, int type, AccessibilityNodeInfo root) {
        // The root carries the chat app's package name and holds the given tree as its only child.
        AccessibilityNodeInfo window = node(null, null, false);
        window.setPackageName("com.tencent.mm");
        shadowOf(window).addChild(root);
        // The service sees this root as the active window while it handles the event.
        shadowOf(service).setRootInActiveWindow(window);
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName("com.tencent.mm");
        service.onAccessibilityEvent(event);
    }

    static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String text, boolean clickable) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setClickable(clickable);
        // Every node is enabled, so only the clickable flag differs between the nodes the tests
        // build.
        node.setEnabled(true);
        // When a parent is given, the node is attached as its child, so a tree is built by passing
        // each parent in.
        if (parent != null) {
            shadowOf(parent).addChild(node);
        }
        return node;
    }
}
