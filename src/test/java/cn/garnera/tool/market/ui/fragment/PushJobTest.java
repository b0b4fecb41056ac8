/*
 * Delivers push messages straight to PushMessageService, as the push SDK would, and finds the
 * notification it posts by title. The main test sends two pushes and expects the later one to
 * replace the earlier. It then launches the shown notification's saved intent and expects the main
 * screen to open the web page that push names.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garnera.tool.market.service.PushMessageService;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;

/**
 * A custom push message reaches the push service, which shows it as a notification; tapping it opens the main
 * screen, which does the push's action (here: a web page).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** A push in the same second as another replaces its notification, and the tap does the later push's action. */
    @Test
    public void pushOpensWebPage() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Stays null until a try posts the second push's notification.
        Notification shown = null;
        // The notification id is the current second: send the pair again, on a clean slate (pending intents too),
        // while it falls in two seconds.
        for (int tries = 0; tries < 5 && (shown == null || shadowOf(nm).size() > 1); tries++) {
            // Cancelling old pending intents and notifications makes each try start from none, so
            // the count after the pair tells whether they shared a second. For example, pushes at
            // seconds s and s + 1 leave two notifications, and the loop tries again, at most 5
            // times.
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                n.contentIntent.cancel();
            }
            nm.cancelAll();
            push("{\"title\":\"相机\",\"action\":4,\"action_content\":\"com.kuaipai.camera\"}");
            shown = push("{\"title\":\"春节福利\",\"comment\":\"点击查看活动\",\"action\":2,"
                    + "\"action_content\":\"apk.appmarket.example/page/welfare.html\"}");
        }
        // The comment field becomes the notification's text.
        assertEquals("点击查看活动", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, shadowOf(nm).size());

        // Launches what the tapped notification would start, which must be the main screen.
        Activity main = TestSupport.launch(shadowOf(shown.contentIntent).getSavedIntent());
        assertTrue(main instanceof MainActivity);
        HostActivity page = TestSupport.next(WebPageFragment.class);
        assertEquals("春节福利", page.getIntent().getStringExtra("title"));
        assertEquals("http://apk.appmarket.example/page/welfare.html", page.getIntent().getStringExtra("url"));
    }

    /** Hands a message to the app's push service, as the push SDK does; returns the notification it shows. */
    static Notification push(String json) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The message body extra carries the raw JSON, as in a real delivery.
        Intent message = new Intent(app, PushMessageService.class).putExtra(UmengBaseIntentService.MESSAGE_BODY, json);
        // startCommand(0, 1) is one start with no flags and start id 1.
        Robolectric.buildService(PushMessageService.class, message).create().startCommand(0, 1);
        // Pulls the title value out of the JSON and drops the rest of the text.
        String title = json.replaceAll(".*\"title\":\"([^\"]*)\".*", "$1");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-slot array, because the lambda can only capture effectively final locals.
        Notification[] found = new Notification[1];
        // Polls until a notification with that title shows; if several match, the last one listed
        // wins.
        TestSupport.waitFor("notification " + title, () -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
