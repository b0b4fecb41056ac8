/*
 * Sends push messages through PushJobTest.push and taps their notifications. Each tap's intent
 * aimed at MainActivity goes into one activity controller, first to build it, then as new intents.
 * What the main screen starts is read from the queue of started intents, which every lookup
 * drains, so each check sees only what the last step started. The self-update step reads the stub
 * update server's reply, rewrites its action, title and version, and follows the offered sheet to
 * the installer.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.MainActivity;
import stubs.host.Phone;
import stubs.server.StubServer;

/**
 * The push actions, each from a tapped push notification on the main screen (the first starts it, the later ones reach
 * it again): 1 opens an installed app (an app not installed: a notice and its detail page), 3 a topic, 4 an app's
 * detail page, 5 the market's own update (offered only when newer; the update downloads and installs).
 */
@RunWith(RobolectricTestRunner.class)
public class PushActionsTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
        // the start-up check fails: the update a push offers is all the app knows of
        StubServer.control("/fail?path=/index.php&times=1");
    }

    @Test
    public void eachAction() throws Exception {
        // The installed reader has a launcher component, which the first push's action must start.
        Phone.install("com.xinghe.reader", "星河阅读", 312, false, 1 << 20);
        ComponentName reader = Phone.launcher("com.xinghe.reader");

        // setup() creates, starts and resumes the activity with the tapped intent, so the push
        // action runs at start-up.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                tap("{\"title\":\"阅读\",\"action\":1,\"action_content\":\"com.xinghe.reader\"}")).setup();
        assertNotNull(opened(i -> reader.equals(i.getComponent())));
        // turning the phone rebuilds the screen; the push's action is not done again
        main.recreate();
        // The queue was drained by the check above, so null here means the rebuilt screen started
        // nothing for the reader.
        assertNull(opened(i -> reader.equals(i.getComponent())));

        main.newIntent(tap("{\"title\":\"三国\",\"action\":1,\"action_content\":\"com.sanguo.qunying\"}"));
        assertEquals(main.get().getString(R.string.msg_start_app_failed), ShadowToast.getTextOfLatestToast());
        // The package that is not installed falls back to its detail page, with the package name
        // as the id extra.
        assertEquals("com.sanguo.qunying", opened(AppDetailFragment.class).getStringExtra("id"));

        main.newIntent(tap("{\"title\":\"专题\",\"action\":3,\"action_content\":\"2\"}"));
        // Topic id 2 becomes the full topic url in the list's id extra.
        assertEquals("http://api.market.example/topics/2", opened(AppRichListFragment.class).getStringExtra("id"));

        main.newIntent(tap("{\"title\":\"相机\",\"action\":4,\"action_content\":\"com.kuaipai.camera\"}"));
        assertEquals("com.kuaipai.camera", opened(AppDetailFragment.class).getStringExtra("id"));

        // The market's update: the same version is not offered; a newer one is, and it installs.
        JsonObject update = JsonParser.parseReader(new InputStreamReader(new URL(
                "http://fb.update.example/index.php?m=inter&a=check_version&appid=16").openStream(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        update.addProperty("action", 5);
        update.addProperty("title", "旧版");
        update.addProperty("ver", 11900);
        main.newIntent(tap(update.toString()));
        ShadowLooper.idleMainLooper();
        // No BottomTipsDialog after the 11900 push means no update was offered.
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("BottomTipsDialog"));
        update.addProperty("title", "新版");
        update.addProperty("ver", 12000);
        main.newIntent(tap(update.toString()));
        SelfUpdateJobTest.sheet((FragmentActivity) main.get()).getDialog().findViewById(R.id.btn_update).performClick();
        // The installer is asked to open a file named after the update's md5.
        assertEquals(update.get("md5").getAsString(), SelfUpdateJobTest.installer().getData().getLastPathSegment());
    }

    /** The user taps the notification of this push message: the intent it starts. */
    private static Intent tap(String json) throws Exception {
        PendingIntent tapped = PushJobTest.push(json).contentIntent;
        // Drains earlier started intents so the search below sees only what the tap started.
        opened(i -> true);
        tapped.send();
        // Returns the last started intent aimed at MainActivity, which callers hand to the
        // activity.
        return opened(i -> MainActivity.class.getName().equals(i.getComponent().getClassName()));
    }

    /** The screen of this fragment the app opened last. */
    private static Intent opened(Class<?> fragment) {
        // Matches on the host_class_name extra that names the hosted fragment, and fails if none
        // was started.
        Intent found = opened(i -> fragment.getName().equals(i.getStringExtra("host_class_name")));
        assertNotNull(found);
        return found;
    }

    private static Intent opened(Predicate<Intent> which) {
        ShadowLooper.idleMainLooper();
        Intent found = null;
        // Reads the started queue to its end, keeping the last match, so the result is the newest
        // such intent or null, and the queue is empty afterwards.
        for (Intent next; (next = TestSupport.started()) != null; ) {
            found = which.test(next) ? next : found;
        }
        return found;
    }
}
