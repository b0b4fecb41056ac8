package cn.garnera.tool.market.testing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.activity.HostActivity;
import stubs.server.StubServer;

/** What the app's tests share: the replacement server, waiting for background work, and opening a screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the replacement server (once per JVM) and points the JVM's proxies at it. */
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Runs the main looper until the condition holds: requests answer on background threads. Counts rounds
     * rather than reading the clock, which Robolectric controls.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int round = 0; round < 400; round++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Like waitFor, but the app's clock runs on, 100 ms a round: for animations and delayed posts. */
    public static void play(String what, Callable<Boolean> condition) throws Exception {
        for (int round = 0; round < 400; round++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Opens a fragment in a host activity, as Navigator does. */
    public static <T extends HostActivity> T open(Class<T> activity, Class<?> fragment, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), activity);
        intent.putExtra(HostActivity.EXTRA_CLASS_NAME, fragment.getName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The intent of the last home-screen shortcut the app asked the launcher for (its INSTALL_SHORTCUT broadcast). */
    public static Intent shortcut() {
        List<Intent> sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.get(i).getAction())) {
                return sent.get(i).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        return null;
    }

    /** Starts an intent as the launcher does: the activity the manifest resolves it to (an alias's target). */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        android.content.pm.ActivityInfo info =
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The fragment a host activity shows. */
    public static Fragment top(HostActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }
}
