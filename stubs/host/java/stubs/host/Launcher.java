/* Stand-in for the Android host's launcher, activity manager and display: starts the replacement server, then the app
 * under Robolectric the way a user does from the home screen (the package's launcher intent, resolved through the
 * manifest to the alias's activity) and runs it in real time. For each screen it reaches it prints the activity, the
 * fragment and the texts the screen shows, and writes a picture of it to <build dir>/screens/.
 * Run: mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false (the name keeps it out of `mvn test`). */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    /** The run ends when the top screen, pictured, has not changed for this long. */
    private static final long QUIET = 4000;
    private static final long LIMIT = 60000;

    /** Apps the device has installed before the market starts: older versions of apps the market offers. */
    private static final String[][] DEVICE_APPS = {{"com.xinghe.reader", "300", "星河阅读"},
            {"com.kuaipai.camera", "500", "快拍相机"}};

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private File screens;
    private int pictures;
    private long now;
    /** What the top screen shows, since when, and whether that has been pictured. */
    private String state;
    private long stateSince;
    private boolean pictured;
    private ShadowActivity.PermissionsRequest answered;
    private boolean backPressed;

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

        // The device: a display whose frames follow the clock, some apps installed.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        for (String[] app : DEVICE_APPS) {
            Phone.preinstall(app[0], app[2], Integer.parseInt(app[1]));
        }

        // The app's process starts (Application.onCreate). As Android's runtime does, a crash of any thread is
        // logged before the app's own handler gets it.
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("[host] FATAL EXCEPTION in thread " + thread.getName());
            e.printStackTrace(System.out);
            if (appHandler != null) {
                appHandler.uncaughtException(thread, e);
            }
        });

        // The user taps the app's icon: the launcher starts the package's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[host] launcher intent: " + launch);
        start(launch);

        long quietSince = 0;
        for (now = 0; now < LIMIT && !running.isEmpty(); now += STEP) {
            Thread.sleep(STEP);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    if (c == running.get(running.size() - 1)) {
                        look(c.get(), true);
                    }
                    // The finished activity is taken down, but the one below stays paused and no
                    // result goes back to a caller that used startActivityForResult; Android
                    // resumes the activity below and delivers onActivityResult.
                    c.pause().stop().destroy();
                    running.remove(c);
                    quietSince = now;
                }
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; quietSince = now) {
                start(next);
            }
            if (!running.isEmpty()) {
                Activity top = running.get(running.size() - 1).get();
                answerPermissions(top);
                look(top, false);
                if (now - Math.max(quietSince, stateSince) > QUIET && pictured) {
                    List<View> windows = windows(top);
                    if (windows.size() == 1 || backPressed) {
                        break;
                    }
                    // A dialog covers the screen: the user closes it with Back to see the screen under it.
                    System.out.println("[host] " + now + " ms: the user presses Back");
                    backPressed = true;
                    View dialog = windows.get(windows.size() - 1);
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            }
        }

        System.out.println("[host] the replacement server answered:");
        for (JsonElement e : JsonParser.parseString(StubServer.control("/log")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            System.out.println("  " + o.get("method").getAsString() + " " + o.get("url").getAsString() + " -> "
                    + o.get("status").getAsString());
        }
        System.out.println("[host] the launcher was asked to:");
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if (b.getAction() != null && b.getAction().startsWith("com.android.launcher.action.")) {
                Intent target = b.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                System.out.println("  " + b.getAction().substring("com.android.launcher.action.".length()) + " \""
                        + b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) + "\" -> "
                        + (target == null ? null : target.getComponent().getClassName()));
            }
        }
        System.out.println("[host] pictures: " + screens);
    }

    /** Starts an activity as the activity manager does: the intent resolved through the manifest. */
    private void start(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo resolved = pm.resolveActivity(intent, 0);
        if (resolved == null) {
            // (the permission dialog's request is answered by answerPermissions)
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // An intent that nothing resolves is only printed, whereas on Android the app's
                // startActivity would already have thrown ActivityNotFoundException.
                System.out.println("[host] no activity answers " + intent);
            }
            return;
        }
        ActivityInfo info = resolved.activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        System.out.println("[host] " + now + " ms: " + intent.getComponent().getClassName()
                + (name.equals(intent.getComponent().getClassName()) ? "" : " -> " + name));
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            for (ActivityController<? extends Activity> c : running) {
                // Only singleTask is honoured, and intent flags such as FLAG_ACTIVITY_CLEAR_TOP
                // are ignored; singleTop and singleInstance activities start a new instance as
                // standard ones do.
                if (c.get().getClass() == cls && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    // The existing instance gets the intent but keeps its place, and the
                    // activities above it stay running; Android finishes those above and brings it
                    // to the front.
                    c.newIntent(intent);
                    return;
                }
            }
            if (!running.isEmpty() && !running.get(running.size() - 1).get().isFinishing()) {
                // The covered activity is paused but never stopped, where Android also stops it
                // once a full-screen activity covers it.
                running.get(running.size() - 1).pause();
            }
            running.add(Robolectric.buildActivity(cls, intent).setup());
            state = null;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The permission dialog: the user allows what the app asks for. */
    private void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("[host] permission dialog: the user allows " + Arrays.toString(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The array stays 0, PERMISSION_GRANTED, for every permission, and the activity is never
        // paused for a dialog; Android shows the dialog as an activity of its own, lets the user
        // deny, and pauses the app meanwhile.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Looks at the top screen: once what it shows has settled (or as it is left), prints and pictures it. */
    private void look(Activity activity, boolean leaving) throws Exception {
        List<View> windows = windows(activity);
        List<List<String>> texts = new ArrayList<>();
        StringBuilder key = new StringBuilder();
        for (View window : windows) {
            texts.add(new ArrayList<>());
            collect(window, texts.get(texts.size() - 1), key);
            key.append("||");
        }
        if (!key.toString().equals(state)) {
            state = key.toString();
            stateSince = now;
            pictured = false;
        }
        if (pictured || !leaving && now - stateSince < SETTLE) {
            return;
        }
        pictured = true;

        String fragments = "-";
        Fragment fragment = null;
        if (activity instanceof FragmentActivity) {
            List<Fragment> top = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (!top.isEmpty()) {
                fragment = top.get(0);
                fragments = fragment.getClass().getName();
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child.isVisible()) {
                        fragments += ", showing " + child.getClass().getSimpleName();
                    } else if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null
                            && ((DialogFragment) child).getDialog().isShowing()) {
                        fragments += ", dialog " + child.getClass().getSimpleName();
                    }
                }
            }
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // placed by its gravity on the screen, as the window manager does
            Rect at = new Rect();
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(window == decor ? 0 : at.left, window == decor ? 0 : at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s%s.png", ++pictures, activity.getClass().getSimpleName(),
                fragment == null ? "" : "-" + fragment.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen " + pictures + "] at " + now + " ms: activity " + activity.getClass().getName()
                + ", fragment " + fragments);
        for (int i = 0; i < texts.size(); i++) {
            System.out.println((i == 0 ? "  texts: " : "  dialog texts: ") + String.join(" | ", texts.get(i)));
        }
        System.out.println("  picture: " + file);
    }

    /** The activity's windows (its own and its dialogs'), bottom first. */
    private static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> list = new ArrayList<>();
        list.add(decor);
        Object token = activity.getWindow().getAttributes().token;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v != decor && v.isShown() && v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).token == token && token != null) {
                list.add(v);
            }
        }
        return list;
    }

    /** The texts of the views a window shows, and a key of what it shows (texts, images, visibility). */
    private static void collect(View v, List<String> texts, StringBuilder key) {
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
            key.append(t).append('|');
        } else if (v instanceof ImageView) {
            key.append(System.identityHashCode(((ImageView) v).getDrawable())).append('|');
        }
        key.append(v.getClass().getSimpleName()).append(',');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts, key);
            }
        }
    }
}
