/* Stand-in for the Android host's launcher and activity manager: starts the replacement server, then the app under
 * Robolectric the way a user does from the home screen (the package's launcher intent, resolved through the manifest),
 * and runs it in real time. For each screen it reaches it prints the activity, the fragment and the texts the screen
 * shows, and writes a picture of it to <build dir>/screens/. Run: mvn -B -q test -Dtest=Launcher
 * -Dsurefire.failIfNoSpecifiedTests=false (its name keeps it out of the normal test run). */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    /** Host time advances with the wall clock, in steps of this many milliseconds. */
    private static final long STEP = 20;
    /** A screen whose content stayed the same this long is pictured. */
    private static final long SETTLE = 800;
    /** The run ends when no new screen came for this long and the top screen settled. */
    private static final long QUIET = 4000;
    private static final long LIMIT = 60000;

    /** Apps the device has installed before the market starts (older versions of catalogue apps). */
    private static final String[][] DEVICE_APPS = {{"com.xinghe.reader", "300", "星河阅读"},
            {"com.kuaipai.camera", "500", "快拍相机"}};

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final Map<Activity, String> shown = new LinkedHashMap<>();
    private File screens;
    private int pictures;
    private long now;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        // <build dir>/test-classes/stubs/host/Launcher.class -> <build dir>/screens
        File classes = new File(ClassLoader.getSystemResource("stubs/host/Launcher.class").toURI())
                .getParentFile().getParentFile().getParentFile();
        screens = new File(classes.getParentFile(), "screens");
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // The device: today's date on its clock, a few apps installed.
        if (false) SystemClock.setCurrentTimeMillis(System.currentTimeMillis() > 1500000000000L ? System.currentTimeMillis()
                : java.time.Instant.now().toEpochMilli());
        PackageManager systemPm = ((android.content.Context) ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext())
                .getPackageManager();
        for (String[] app : DEVICE_APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.versionCode = Integer.parseInt(app[1]);
            info.versionName = app[1];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[2];
            info.applicationInfo.sourceDir = "/data/app/" + app[0] + "/base.apk";
            shadowOf(systemPm).installPackage(info);
        }

        // The process starts (Application.onCreate), then the launcher starts the package's launcher entry.
        Application app = RuntimeEnvironment.getApplication();
        // As Android's runtime does, a crash of any thread is logged before the app's own handler sees it.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("[host] FATAL EXCEPTION in thread " + thread.getName());
            e.printStackTrace(System.out);
            if (appHandler != null) {
                appHandler.uncaughtException(thread, e);
            }
        });
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[host] launcher intent: " + launch + " scale " + android.animation.ValueAnimator.getDurationScale());
        start(launch);

        long quietSince = 0;
        for (now = 0; now < LIMIT; now += STEP) {
            Thread.sleep(STEP);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    picture(c.get(), true);
                    c.pause().stop().destroy();
                    running.remove(c);
                    quietSince = now;
                }
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; quietSince = now) {
                start(next);
            }
            if (running.isEmpty()) {
                break;
            }
            Activity top = running.get(running.size() - 1).get();
            picture(top, false);
            if (now - quietSince > QUIET && now - settledAt >= SETTLE && pictured) {
                break;
            }
        }
        System.out.println("[host] the replacement server answered:");
        for (JsonElement e : JsonParser.parseString(StubServer.control("/log")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            System.out.println("  " + o.get("method").getAsString() + " " + o.get("url").getAsString() + " -> "
                    + (o.has("status") ? o.get("status").getAsString() : "?"));
        }
        System.out.println("[host] launcher shortcut requests:");
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if (b.getAction() != null && b.getAction().startsWith("com.android.launcher.action.")) {
                Intent target = b.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                System.out.println("  " + b.getAction().substring(28) + " \"" + b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME)
                        + "\" -> " + (target == null ? null : target.getComponent().getClassName()));
            }
        }
        System.out.println("[host] pictures in " + screens);
    }

    /** Starts an activity as the activity manager does: the intent resolved through the manifest. */
    private void start(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo resolved = pm.resolveActivity(intent, 0);
        System.out.println("[host] intent " + intent + " " + resolved);
        if (resolved == null) return;
        ActivityInfo info = resolved.activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        System.out.println("[host] " + now + " ms: start " + intent.getComponent().getClassName() + " -> activity " + name);
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            for (ActivityController<? extends Activity> c : running) {
                if (c.get().getClass() == cls && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    c.newIntent(intent);
                    return;
                }
            }
            if (!running.isEmpty()) {
                running.get(running.size() - 1).pause();
            }
            running.add(Robolectric.buildActivity(cls, intent).setup());
            settledAt = now;
            pictured = false;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private String lastState;
    private long settledAt;
    private boolean pictured;

    /** Pictures the screen once its content has settled, or as it is left. */
    private void picture(Activity activity, boolean leaving) throws Exception {
        List<String> texts = new ArrayList<>();
        StringBuilder state = new StringBuilder();
        View decor = activity.getWindow().getDecorView();
        collect(decor, texts, state);
        String key = state.toString();
        if (!key.equals(lastState)) {
            System.out.println("[debug] " + now + " " + key.length() + " " + key.substring(0, Math.min(300, key.length())));
            lastState = key;
            settledAt = now;
            pictured = false;
        }
        if (pictured || (!leaving && now - settledAt < SETTLE) || shown.get(activity) != null && shown.get(activity).equals(key)) {
            return;
        }
        pictured = true;
        shown.put(activity, key);
        Fragment fragment = null;
        String tab = "";
        if (activity instanceof FragmentActivity) {
            List<Fragment> list = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            fragment = list.isEmpty() ? null : list.get(0);
            if (fragment != null) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child.isVisible()) {
                        tab += " / " + child.getClass().getSimpleName();
                    }
                }
            }
        }
        String fragmentName = fragment == null ? "-" : fragment.getClass().getSimpleName() + tab;
        int w = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s-%s.png", ++pictures, activity.getClass().getSimpleName(),
                fragment == null ? "none" : fragment.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen " + pictures + "] activity " + activity.getClass().getName() + ", fragment "
                + fragmentName);
        System.out.println("  texts: " + String.join(" | ", texts));
        System.out.println("  picture: " + file);
    }

    /** The texts of the views the screen shows, and a key of what it shows (texts, images, visibility). */
    private static void collect(View v, List<String> texts, StringBuilder state) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "[" + ((EditText) v).getHint() + "]";
            }
            if (t.toString().trim().length() > 0) {
                texts.add(t.toString().trim().replace('\n', ' '));
            }
            state.append(t).append('|');
        } else if (v instanceof ImageView) {
            state.append(System.identityHashCode(((ImageView) v).getDrawable())).append('|');
        }
        state.append(v.getClass().getSimpleName()).append(',');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts, state);
            }
        }
    }
}
