/*
 * Follows one download from the home feed to opening the installed app. A throttle keeps the
 * transfer slow so the flying icon, progress and pause can be checked, and it is removed before
 * resuming. The resumed fetch must send a range header. flying() counts the icons in flight by
 * scanning the window manager for SimpleDraweeView windows. The test then checks the
 * notification's target, the installer intent, and the downloads screen opened from the circle.
 * Last, it registers a launcher entry and installs the package, so both button and row switch to
 * "open".
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import stubs.host.Phone;
import stubs.server.StubServer;

/**
 * A home-feed row's download button flies its icon to the download circle, shows progress, pauses and resumes;
 * the "downloading" notification opens the downloads screen; the finished APK goes to the system installer; the
 * downloads screen (opened from the circle) lists it with its install button and the recommendations; once the
 * system has installed it the button opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Each flying icon is a SimpleDraweeView added as its own window, so counting those views
     * counts icons in flight; zero means all have landed.
     */
    private static int flying(MainActivity activity) {
        int n = 0;
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                activity.getSystemService(Context.WINDOW_SERVICE));
        for (View v : windows.getViews()) {
            n += v instanceof SimpleDraweeView ? 1 : 0;
        }
        return n;
    }

    @Test
    public void downloadButtonToInstallerAndDownloadsScreen() throws Exception {
        // 300 ms per step keeps the download in progress long enough to see "pause" and then pause
        // it.
        StubServer.control("/throttle?ms=300");
        MainActivity activity = HomeTabs.openMain();
        MainHomeFragment home = HomeTabs.tab(HomeTabs.main(activity), MainHomeFragment.class);
        TestSupport.waitFor("home feed", () -> home.getDataCount() > 0 && home.flipper.getDisplayedChild() == 0);
        // Index 3 of the feed items must match row 3 of the recycler, so the button and the entity
        // describe the same app.
        AppResEntity app = HomeTabs.items(home).get(3).type1;
        View button = row(home.recyclerView, 3).findViewById(R.id.download_btn);
        assertEquals("下载", text(button));

        // download: the icon flies off, the button shows progress, a notification tells and opens the downloads screen
        button.performClick();
        // The task is looked up by the app's URL so its state and APK path can be checked later.
        ApkDownloadTask task = DownloadManager.getInstance().findTaskByUrl(app.url);
        assertEquals("暂停", text(button));
        assertEquals(1, flying(activity));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(note.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith(app.name));
        // The notification's content intent must open DownloadActivity hosting DownloadFragment.
        Intent opens = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(DownloadActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(DownloadFragment.class.getName(), opens.getStringExtra(HostActivity.EXTRA_CLASS_NAME));

        // pause, resume, then the system installer gets the finished APK
        button.performClick();
        TestSupport.play("paused, icon landed", () -> "继续".equals(text(button)) && !task.isDownloading() && flying(activity) == 0);
        StubServer.control("/throttle?ms=0");
        button.performClick();
        // Done means the button reads "install" and the download notification is gone.
        TestSupport.waitFor("installed", () -> "安装".equals(text(button)) && shadowOf(nm).size() == 0);
        Intent installer = TestSupport.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(task.getApkPath(), installer.getData().getPath());
        // A "bytes=" range in the log shows the resumed fetch continued from where the pause left
        // off.
        assertTrue(StubServer.control("/log").contains("\"range\":\"bytes="));

        // the downloads screen, from the circle: the finished task with its install button, and recommendations
        home.mDLCircle.performClick();
        Intent downloads = TestSupport.started();
        assertEquals(DownloadFragment.class, Class.forName(downloads.getStringExtra(HostActivity.EXTRA_CLASS_NAME)));
        DownloadFragment screen = TestSupport.top(TestSupport.launch(downloads));
        TestSupport.waitFor("downloads list", () -> screen.mViewFlipper.getDisplayedChild() == 1);
        RecyclerView list = screen.mRecyclerView;
        // Three items: the finished task is row 1 and the recommendations are row 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View finished = row(list, 1);
        assertEquals(app.name, text(finished.findViewById(R.id.tv_main)));
        // The install button on the finished row hands the same APK path to the installer again.
        finished.findViewById(R.id.btn_down).performClick();
        assertEquals(task.getApkPath(), TestSupport.awaitStarted().getData().getPath());
        TestSupport.waitFor("recommendations", () -> row(list, 2).getVisibility() == View.VISIBLE);

        // the system installs it: the row and the button open the app
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = app.id;
        launcher.activityInfo.name = app.id + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.id), launcher);
        // Installing at the APK's own version code makes the installed package match the download,
        // which turns both controls into "open".
        Phone.install(app.id, app.name, task.getApkInfo().getVersionCode(), false, 1000);
        TestSupport.waitFor("open", () -> "打开".equals(text(button)));
        assertEquals("打开", text(row(list, 1).findViewById(R.id.btn_down)));
        // Tapping "open" must start the app's launcher activity, whose component belongs to the
        // downloaded package.
        button.performClick();
        Intent launch = TestSupport.awaitStarted();
        assertEquals(app.id, launch.getComponent().getPackageName());
    }
}
