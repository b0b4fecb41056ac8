/*
 * Walks the settings screen, opened from the manage tab, through its rows in a fixed order with
 * the test server running. The switch assertions read both the UI and PreferenceStore's "config"
 * entries. An accessibility-service start is simulated through secure settings plus a reflective
 * onServiceConnected call. The shortcut row is checked against LauncherFavorites, a content
 * provider registered under a launcher authority, together with a count of install-shortcut
 * broadcasts. Check update, about and feedback then run against the server, with a single forced
 * failure for feedback. Every tap goes through tap, which idles the main looper before and after
 * the click.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.service.TSHelperService;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.OneKeyCleanActivity;
import stubs.server.StubServer;

/**
 * The settings screen, opened from the manage tab: the switches keep their state (pop install; quick install
 * refused without root; auto install follows the accessibility service and opens its settings), the one-key-clean
 * row asks the launcher before adding the shortcut, check update (current version), about, and feedback (sent and
 * closed; a failed post says so and stays).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void settingsFromManageTab() throws Exception {
        MainManageFragment manage = HomeTabs.openManageTab();
        // The manage tab's settings row yields an intent; launching it gives the host whose top
        // fragment is SettingFragment.
        HostActivity settings = TestSupport.launch(TestSupport.opens(manage.getView().findViewById(R.id.lay_setting)));
        SettingFragment setting = TestSupport.top(settings);

        // Pop install: on by default; the row turns it off and on again.
        assertTrue(setting.mSbPopInstall.isChecked());
        tap(settings, R.id.layout_pop_install);
        assertFalse(setting.mSbPopInstall.isChecked());
        // The default passed is the opposite of the expected value, so the assertion fails if the
        // key was never written.
        assertFalse(PreferenceStore.getBoolean2("config", "pop_install", true));
        tap(settings, R.id.layout_pop_install);
        assertTrue(PreferenceStore.getBoolean2("config", "pop_install", false));

        // Quick install needs root, which this phone denies.
        tap(settings, R.id.layout_quick_install);
        // Quick install is refused with the no-root toast, and both the switch and the stored
        // value stay off.
        assertEquals(settings.getString(R.string.setting_no_need_root), ShadowToast.getTextOfLatestToast());
        assertFalse(setting.mSbQuickInstall.isChecked());
        assertFalse(PreferenceStore.getBoolean2("config", "quick_install", false));

        // Auto install: off while the service is off; the row's dialog leads to the accessibility settings.
        assertFalse(setting.mSbAutoInstall.isChecked());
        tap(settings, R.id.layout_auto_install);
        // Taps the dialog button labelled with that string resource, which must start the
        // accessibility settings.
        TestSupport.tapInDialog(settings.getString(2131361862));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, TestSupport.started().getAction());
        // There the user turns the service on; the system connects it, and the switch follows.
        Settings.Secure.putInt(settings.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(settings.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                settings.getPackageName() + "/" + TSHelperService.class.getName());
        ReflectionHelpers.callInstanceMethod(Robolectric.buildService(TSHelperService.class).create().get(),
                "onServiceConnected");
        ShadowLooper.idleMainLooper();
        assertTrue(setting.mSbAutoInstall.isChecked());
        assertTrue(PreferenceStore.getBoolean2("config", "auto_install", false));
        // With the service on, the row goes straight to the accessibility settings.
        tap(settings, R.id.layout_auto_install);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, TestSupport.started().getAction());

        // One-key clean: the shortcut is asked for when the launcher has none, not when it has one.
        Robolectric.setupContentProvider(LauncherFavorites.class, "com.android.launcher3.settings");
        // Earlier steps may already have sent shortcut requests, so only the difference is
        // checked.
        int asked = shortcutRequests();
        tap(settings, R.id.layout_create_onekeyclean);
        assertEquals(asked + 1, shortcutRequests());
        assertEquals(OneKeyCleanActivity.class.getName(), TestSupport.shortcut().getComponent().getClassName());
        assertEquals(settings.getString(R.string.setting_tips), ShadowToast.getTextOfLatestToast());
        // Puts the requested shortcut's intent URI into the table. The second tap then finds the
        // shortcut and must send no further request.
        LauncherFavorites.intent = TestSupport.shortcut().toUri(0);
        tap(settings, R.id.layout_create_onekeyclean);
        assertEquals(asked + 1, shortcutRequests());

        // Check update: the server has nothing newer than 11900.
        StubServer.control("/selfupdate?mode=off");
        tap(settings, R.id.layout_check_update);
        String current = settings.getString(R.string.update_no_new_version_always_str);
        TestSupport.waitFor("up to date", () -> current.equals(ShadowToast.getTextOfLatestToast()));

        // About shows; its title closes it.
        tap(settings, R.id.layout_about);
        HostActivity about = TestSupport.next(AboutFragment.class);
        assertEquals(about.getString(R.string.title_about), ((TextView) about.findViewById(R.id.tv_title)).getText());
        tap(about, R.id.tv_title);
        // The close only takes effect once a second of main-looper work has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(about.isFinishing());

        // Feedback: a failed post says so and the form stays; sent again, it closes.
        tap(settings, R.id.layout_feedback);
        HostActivity feedback = TestSupport.next(FeedbackFragment.class);
        ((TextView) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // Only the next post to /index.php fails, so the resend goes through.
        StubServer.control("/fail?path=/index.php&times=1");
        feedback.findViewById(R.id.tv_send).performClick();
        String failed = feedback.getString(2131362108);
        TestSupport.waitFor("feedback failed", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // Lets the first send's handling finish before the second tap, since the form takes one
        // tap at a time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        feedback.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor("feedback sent", feedback::isFinishing);
        assertEquals(feedback.getString(2131362109), ShadowToast.getTextOfLatestToast());
        // The server's state must hold the text, proving the second post arrived.
        assertTrue(StubServer.control("/state").contains("希望增加夜间模式"));
    }

    /** A tap on a row (the rows take one tap at a time). */
    private static void tap(Activity activity, int id) {
        // Idling before the click lets earlier posted work finish, and idling after lets the
        // click's own posted work run before the caller asserts.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts every INSTALL_SHORTCUT broadcast the application has sent since the test began; each
     * counts as one shortcut request.
     */
    private static int shortcutRequests() {
        int n = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            n += "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    /** The home screen's shortcut table, as a launcher provides it: one shortcut once the test puts it there. */
    public static class LauncherFavorites extends ContentProvider {
        /**
         * Static, so the test can fill it while the provider instance answers queries. Null means
         * the launcher has no shortcut.
         */
        static String intent;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "intent", "icon"});
            // A row is returned only when a shortcut intent is set and either no selection
            // arguments are given or the intent contains the first argument with every % removed.
            // For example, "%abc%" is matched as "abc".
            if (intent != null && (args == null || intent.contains(args[0].replace("%", "")))) {
                cursor.addRow(new Object[]{"一键加速", intent, null});
            }
            return cursor;
        }

        /**
         * Only query has behaviour. The other methods accept nothing and change nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
