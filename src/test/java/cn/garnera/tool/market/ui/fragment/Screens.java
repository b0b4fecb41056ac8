package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.fragment.account.AccountLoginFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the search, web page and gift tests share: following the screens the app opens, waiting, reading views. */
final class Screens {

    private Screens() {
    }

    /** The screen the app started last, created and shown; it must host the given fragment. */
    static BackActivity next(Class<? extends Fragment> fragment) {
        return Robolectric.buildActivity(BackActivity.class, nextIntent(fragment)).setup().get();
    }

    /** The intent of the screen the app started last; it must name the given fragment. */
    static Intent nextIntent(Class<? extends Fragment> fragment) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened for " + fragment.getSimpleName(), intent);
        assertEquals(fragment.getName(), intent.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        return intent;
    }

    /** Runs the main looper, moving its clock on (layout frames, delayed posts), until the condition holds. */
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

    /** Signs in on the sign-in screen the app just opened, as the user types and taps. */
    static void signIn(String user, String password) throws Exception {
        BackActivity login = next(AccountLoginFragment.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("signed in", () -> AppContext.getInstance().getUserInfo() != null && login.isFinishing());
    }

    /** Exceptions the bus caught in subscribers (it logs them and does not rethrow). */
    public static final class Failures {
        final List<Throwable> seen = new ArrayList<>();

        Failures() {
            EventBus.getDefault().register(this);
        }

        public void onEvent(SubscriberExceptionEvent e) {
            seen.add(e.throwable);
        }
    }

    /** The laid-out row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the button showing this text in the dialog on top. */
    static void tapInDialog(String label) {
        View button = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull("no '" + label + "' in the dialog", button);
        button.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text on the clipboard. */
    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A private field of a library view (the swipe layout's refresh listener: what a pull calls). */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
