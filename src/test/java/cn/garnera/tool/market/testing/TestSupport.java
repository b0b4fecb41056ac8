package cn.garnera.tool.market.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountLoginFragment;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;
import stubs.server.StubServer;

/**
 * What the app's tests share: the replacement server, waiting for background work, following the screens the app
 * opens, and reading and tapping what they show.
 */
public final class TestSupport {

    private TestSupport() {
    }

    // ---- the replacement server and the phone

    /** Starts the replacement server (once per JVM), points the JVM's proxies at it and resets its data. */
    public static void startServer() {
        StubServer.start();
        StubServer.control("/reset");
    }

    /** How many requests the server received whose log entry holds this text. */
    public static int requests(String text) {
        String log = StubServer.control("/log");
        int n = 0;
        for (int i = log.indexOf(text); i >= 0; i = log.indexOf(text, i + 1)) {
            n++;
        }
        return n;
    }

    /** The user has granted storage and phone state, and the external storage has room: downloads can start. */
    public static void allowDownloads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    // ---- waiting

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

    /**
     * Waits until no download runs or waits. A test ends with this when it starts downloads: one that completed after
     * the test would parse its APK in a host already torn down, and the app's crash handler would end the JVM.
     */
    public static void awaitDownloads() throws Exception {
        waitFor("downloads done", () -> DownloadManager.getInstance().getActiveCount() == 0);
    }

    /** Like waitFor, but the app's clock runs on, 100 ms a round: for animations, delayed posts and timers. */
    public static void play(String what, Callable<Boolean> condition) throws Exception {
        for (int round = 0; round < 400; round++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    // ---- screens

    /** Opens a fragment in a host activity, as Navigator does. */
    public static <T extends HostActivity> T open(Class<T> activity, Class<?> fragment, Intent intent) {
        return controller(activity, fragment, intent).get();
    }

    /** Opens a screen in a BackActivity, as BackActivity.start2 does; the controller pauses and resumes it. */
    public static ActivityController<BackActivity> start(Class<?> fragment) {
        return controller(BackActivity.class, fragment, new Intent());
    }

    public static <T extends HostActivity> ActivityController<T> controller(Class<T> activity, Class<?> fragment,
            Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), activity);
        intent.putExtra(HostActivity.EXTRA_CLASS_NAME, fragment.getName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** The fragment of a screen opened so. */
    public static <T extends Fragment> T show(Class<T> fragment) {
        return top(start(fragment).get());
    }

    /** Starts an intent as the system does: the activity the manifest resolves it to (an alias's target), shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        android.content.pm.ActivityInfo info =
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The fragment a host activity shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(HostActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** The screen the app asked to start next (null when none). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the app starts next, waiting for it (e.g. the installer, opened from a background thread). */
    public static Intent awaitStarted() throws Exception {
        Intent[] next = new Intent[1];
        waitFor("a screen", () -> (next[0] = started()) != null);
        return next[0];
    }

    /** The screen the app started next, the system's permission prompts (no component) set aside. */
    private static Intent nextScreen() {
        Intent intent = started();
        while (intent != null && intent.getComponent() == null) {
            intent = started();
        }
        return intent;
    }

    /** The screen the app started next (permission prompts set aside); it must host the fragment. */
    public static Intent nextIntent(Class<? extends Fragment> fragment) {
        Intent intent = nextScreen();
        assertNotNull("no screen was opened for " + fragment.getSimpleName(), intent);
        assertEquals(fragment.getName(), intent.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        return intent;
    }

    /** That screen, started and shown. */
    public static <T extends HostActivity> T next(Class<? extends Fragment> fragment) throws ClassNotFoundException {
        return launch(nextIntent(fragment));
    }

    /** The fragment a started host activity shows. */
    public static String screen(Intent intent) {
        return intent.getStringExtra(HostActivity.EXTRA_CLASS_NAME);
    }

    /** Taps the view and returns the screen it opens (screens opened before, and permission prompts, passed over). */
    public static Intent opens(View view) {
        return opensBy(view::performClick);
    }

    /** The same for another gesture. */
    public static Intent opensBy(Runnable gesture) {
        ShadowLooper.idleMainLooper();   // lets the debounced views take a tap again
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        gesture.run();
        Intent next = nextScreen();
        assertNotNull("nothing opened", next);
        return next;
    }

    /** Taps the view and shows the screen it opens; returns that screen's fragment. */
    public static <T extends Fragment> T follow(View view) throws ClassNotFoundException {
        return top(launch(opens(view)));
    }

    /** The intent of the last home-screen shortcut the app asked the launcher for (its INSTALL_SHORTCUT broadcast). */
    public static Intent shortcut() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.get(i).getAction())) {
                return sent.get(i).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        return null;
    }

    /** Signs in on the sign-in screen the app just opened, as the user types and taps. */
    public static void signIn(String user, String password) throws Exception {
        BackActivity login = next(AccountLoginFragment.class);
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        play("signed in", () -> AppContext.getInstance().getUserInfo() != null && login.isFinishing());
    }

    // ---- lists

    /** Lays the list out around a row (as scrolling there does) and returns that row's view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The laid-out row of the list that shows this text (null when none). */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row the list shows at this position, laid out afresh. */
    public static View row(ListView list, int position) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Pulls the list down, as the user does to refresh it. */
    public static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    // ---- views, taps, typing

    /** The view under root that shows this text (null when none). */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the screen react (animations, delayed posts). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the view showing this text (a tab, a list row, a button). */
    public static void tapText(View root, String label) {
        View view = find(root, label);
        assertNotNull("no '" + label + "' shown", view);
        tap(view);
    }

    /** Taps the view showing this text in the dialog on top (list rows, dialog buttons). */
    public static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tapText(dialog.getWindow().getDecorView(), label);
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for a toast with this text (toasts of worker threads arrive through the main looper). */
    public static void waitForToast(String text) throws Exception {
        play("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The text on the clipboard. */
    public static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Exceptions the bus caught in subscribers (it logs them and does not rethrow). */
    public static final class Failures {
        public final List<Throwable> seen = new ArrayList<>();

        public Failures() {
            EventBus.getDefault().register(this);
        }

        public void onEvent(SubscriberExceptionEvent e) {
            seen.add(e.throwable);
        }
    }
}
