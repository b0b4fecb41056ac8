/*
 * Follows the successful self-update path against a server put in mode=on for the whole class. The
 * test taps check update, reads the change-log sheet and starts the download. It then checks the
 * progress notification, waits for the installer intent and verifies the downloaded APK. The sheet
 * and installer helpers are static and package-visible so SelfUpdateBranchesTest can reuse them.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.garnera.lib.util.KeyUtil;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.dialog.BottomTipsDialog;
import stubs.server.StubServer;

/**
 * "check update" in the settings finds 12000 on the server: the change-log sheet, then the download under a
 * progress notification, the md5 and package checks, the notification gone and the system installer asked to
 * install the APK.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
        // Set once for the class, so every check made here finds the newer version on the server.
        StubServer.control("/selfupdate?mode=on");
    }

    @Test
    public void checkUpdateDownloadsAndInstalls() throws Exception {
        BackActivity settings = TestSupport.open(BackActivity.class, SettingFragment.class, new Intent());
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.layout_check_update).performClick();
        BottomTipsDialog sheet = sheet(settings);
        assertTrue(((TextView) sheet.getDialog().findViewById(R.id.tv_message)).getText().toString().contains("首页改版"));

        sheet.getDialog().findViewById(R.id.btn_update).performClick();
        // The toast is already shown when the button's click returns, so no wait is needed.
        assertEquals(settings.getString(R.string.ready_auto_update), ShadowToast.getTextOfLatestToast());
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(nm).getNotification(R.id.notify_update_app);
        // While the download runs, the progress notification is marked ongoing.
        assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        Intent install = installer();
        File apk = new File(install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK's file name must equal the md5 computed over its own bytes.
        assertEquals(KeyUtil.fileMd5(apk), apk.getName());
        // The archive's package name must be this app's, read by the package manager from the file
        // itself.
        assertEquals(settings.getPackageName(),
                settings.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName);
        // Once the installer has been asked, the update notification is gone.
        assertNull(shadowOf(nm).getNotification(R.id.notify_update_app));
    }

    /** The change-log sheet the update check shows over the screen. */
    static BottomTipsDialog sheet(FragmentActivity activity) throws Exception {
        // Polls for the fragment tagged "BottomTipsDialog", then idles the main looper so its
        // dialog has been created before getDialog is read.
        TestSupport.waitFor("change-log sheet",
                () -> activity.getSupportFragmentManager().findFragmentByTag("BottomTipsDialog") != null);
        BottomTipsDialog sheet = (BottomTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("BottomTipsDialog");
        ShadowLooper.idleMainLooper();
        assertNotNull(sheet.getDialog());
        return sheet;
    }

    /** The system installer's intent, once the app has started it. */
    static Intent installer() throws Exception {
        // A one-element array lets the lambda hand the matching intent back to this method.
        Intent[] found = new Intent[1];
        TestSupport.waitFor("installer", () -> {
            Intent next;
            // Each poll drains TestSupport.started completely and keeps the last view intent whose
            // path contains "ClientUpdate". Other intents drained here are consumed and lost to
            // later checks.
            while ((next = TestSupport.started()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null
                        && next.getData().getPath().contains("ClientUpdate")) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
