/*
 * Runs three self-update checks one after another, each set up by a control request to the test
 * server before the check-update row is tapped. The first makes the server fail once and closes
 * its host right after the tap. It then reads UpdateManager's private downloading flag by
 * reflection to learn that the check has ended. The second and third checks reuse one open
 * settings screen and need the shared update manager to have cleared that flag first.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.update.UpdateManager;
import stubs.server.StubServer;

/**
 * Self-update branches: a check that fails once the user has left the screen says nothing and does not block the next
 * check; no newer version (the manual check says so); a download whose md5 differs from the server's is not installed
 * and the notification says it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void failedCheckCurrentAndBadMd5() throws Exception {
        // A check that fails once the user has closed the settings (a plain host: it closes at once): nothing is
        // said, and the check is over.
        StubServer.control("/fail?path=/index.php&times=1");
        HostActivity left = TestSupport.open(HostActivity.class, SettingFragment.class, new Intent());
        tap(left);
        left.finish();
        // The private field is read reflectively. Once it is false, the failed check has fully
        // ended and a new check can start.
        TestSupport.waitFor("failed check over", () -> !(Boolean) ReflectionHelpers.getField(UpdateManager.getInstance(), "downloading"));
        // No toast at all means the failure was not reported to a screen the user had already
        // left.
        assertNull(ShadowToast.getTextOfLatestToast());

        // So the next check runs: the server has nothing newer.
        StubServer.control("/selfupdate?mode=off");
        BackActivity settings = TestSupport.open(BackActivity.class, SettingFragment.class, new Intent());
        tap(settings);
        String current = settings.getString(R.string.update_no_new_version_always_str);
        TestSupport.waitFor("up to date", () -> current.equals(ShadowToast.getTextOfLatestToast()));

        // A download whose md5 is not the server's: no install, the notification says it failed.
        StubServer.control("/selfupdate?mode=badmd5");
        tap(settings);
        // The bad-md5 check still finds an update and shows the change-log sheet; its update
        // button starts the download.
        SelfUpdateJobTest.sheet(settings).getDialog().findViewById(R.id.btn_update).performClick();
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        String failed = settings.getString(R.string.update_failed);
        TestSupport.waitFor("download failed", () -> failed.equals(
                shadowOf(nm).getNotification(R.id.notify_update_app).extras.getString(Notification.EXTRA_TEXT)));
        // The failure notification must no longer be marked ongoing.
        assertEquals(0, shadowOf(nm).getNotification(R.id.notify_update_app).flags & Notification.FLAG_ONGOING_EVENT);
        // Drains every intent started so far. None may be a view intent, which is how
        // SelfUpdateJobTest sees the installer being opened.
        for (Intent next; (next = TestSupport.started()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    private static void tap(HostActivity settings) {
        // Runs a second's worth of main-looper work before the tap, so work posted by earlier
        // steps has been handled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings.findViewById(R.id.layout_check_update).performClick();
    }
}
