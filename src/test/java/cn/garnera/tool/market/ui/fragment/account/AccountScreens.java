package cn.garnera.tool.market.ui.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the account screen tests share: following the screens the app opens, typing, tapping, waiting. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** The screen the app started last, created and shown; it must host the given fragment. */
    static BackActivity next(Class<? extends Fragment> fragment) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened for " + fragment.getSimpleName(), intent);
        assertEquals(fragment.getName(), intent.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        return Robolectric.buildActivity(BackActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(HostActivity activity) {
        return (T) TestSupport.top(activity);
    }

    /** Runs the main looper, moving its clock on (animations, delayed posts), until the condition holds. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int round = 0; round < 400; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the view showing this text (a tab, a list row). */
    static void tapText(View root, String label) {
        View view = find(root, label);
        assertNotNull("no '" + label + "' shown", view);
        tap(view);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view showing this text in the dialog on top (list rows, dialog buttons). */
    static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tapText(dialog.getWindow().getDecorView(), label);
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text (toasts of worker threads arrive through the main looper). */
    static void waitForToast(String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(toast()));
        ShadowToast.reset();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
