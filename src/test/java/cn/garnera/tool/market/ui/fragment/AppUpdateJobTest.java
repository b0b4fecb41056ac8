/*
 * Walks through the updates screen reached from the manage tab. Four installed apps are set up
 * against the stub catalogue: three are older than their catalogue versions and one is current.
 * The test then checks the list, the badge and the update-all label as updates are ignored and
 * un-ignored. Update all first asks for storage permission and then queues downloads under a
 * throttle. The badge and list shrink when the system replaces one app. updateAll() recomputes the
 * expected button label from AppUpdateManager each time, so it tracks ignores.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.StorageUtils;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.AppUpdateActivity;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.update.AppUpdateManager;
import stubs.host.Phone;
import stubs.server.StubServer;

/**
 * The manage tab's updates row opens the apps the server has newer versions of, with "update" buttons and
 * "update all (size)"; ignoring one moves it to the ignored list, where un-ignoring brings it back; the badge follows;
 * update all asks for storage first, then queues every update, two at a time, told by a notification; an app the
 * system replaces leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Sums fileSize over the manager's current updatable apps, so an ignored app drops out of the
     * total; with no updatable apps the size is 0.
     */
    private static String updateAll() {
        long size = 0;
        for (AppDetailEntity e : AppUpdateManager.getInstance().getUpdatableApps()) {
            size += e.fileSize;
        }
        return "全部更新(" + StorageUtils.formatSize(size) + ")";
    }

    @Test
    public void updatesScreenFromTheManageTab() throws Exception {
        Phone.storage(8L << 30, 2L << 30);
        Phone.install("com.xinghe.reader", "星河阅读", 300, false, 1 << 20);   // the catalogue has 312
        Phone.install("com.kuaipai.camera", "快拍相机", 500, false, 1 << 20);  // 540
        Phone.install("com.jianbu.run", "健步", 1, false, 1 << 20);           // 118
        Phone.install("com.yunduo.weather", "云朵天气", 155, false, 1 << 20);  // up to date
        // Waiting for the start-up check to finish ensures the updatable list is complete before
        // the manage tab reads it.
        TestSupport.waitFor("start-up update check", () -> !AppUpdateManager.getInstance().isChecking());

        MainManageFragment manage = HomeTabs.openManageTab();
        Application app = RuntimeEnvironment.getApplication();
        manage.getView().findViewById(R.id.lay_phone_up).performClick();
        Intent intent = TestSupport.started();
        assertEquals(AppUpdateActivity.class.getName(), intent.getComponent().getClassName());
        AppUpdateActivity activity = TestSupport.launch(intent);
        AppUpdateFragment updates = TestSupport.top(activity);
        RecyclerView list = updates.mRecyclerView;
        // 3 + 1 is the three outdated apps plus one more adapter item; the up-to-date weather app
        // is not listed.
        TestSupport.waitFor("updates", () -> updates.mViewFlipper.getDisplayedChild() == 0 && list.getAdapter().getItemCount() == 3 + 1);
        assertEquals("3", manage.mTvNumber.getText().toString());
        assertEquals("更新", text(row(list, 0).findViewById(R.id.btn_action)));
        assertEquals(updateAll(), text(updates.mUpdateAllButton));

        // ignore one: the ignored row appears and opens the ignored list, where un-ignoring brings it back
        String ignored = text(row(list, 0).findViewById(R.id.tv_app_type_name));
        // tv_detail is the control that ignores the row's app here.
        row(list, 0).findViewById(R.id.tv_detail).performClick();
        // 2 + 1 + 1 is two remaining updates, the ignored-summary row at index 2, and the same
        // extra item as before.
        assertEquals(2 + 1 + 1, list.getAdapter().getItemCount());
        assertEquals("2", manage.mTvNumber.getText().toString());
        assertEquals(updateAll(), text(updates.mUpdateAllButton));
        View more = row(list, 2);
        assertEquals("已忽略1个更新", text(more.findViewById(R.id.tv_app_type_name)));
        more.performClick();
        Intent ignoredScreen = TestSupport.started();
        // The ignored summary opens a RecyclerListFragment hosted by BackActivity.
        assertEquals(RecyclerListFragment.class.getName(), ignoredScreen.getStringExtra(BackActivity.EXTRA_CLASS_NAME));
        BackActivity back = TestSupport.launch(ignoredScreen);
        RecyclerView ignoredList = (RecyclerView) back.findViewById(R.id.rv_ignore_list);
        assertEquals(1, ignoredList.getAdapter().getItemCount());
        View ignoredRow = row(ignoredList, 0);
        assertEquals(ignored, text(ignoredRow.findViewById(R.id.tv_title)));
        // tv_ignore on an ignored row un-ignores it; the ignored list empties and the updates list
        // and badge are back at three.
        ignoredRow.findViewById(R.id.tv_ignore).performClick();
        assertEquals(0, ignoredList.getAdapter().getItemCount());
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        assertEquals("3", manage.mTvNumber.getText().toString());

        // update all: the storage permission first, then every update queued, two downloading and one waiting
        StubServer.control("/throttle?ms=200");
        updates.mUpdateAllButton.performClick();
        TestSupport.tapInDialog("确定");
        // The first tap and the dialog confirm only request the permission, with code 100; nothing
        // is queued until the second tap.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting does not retry on its own, so the test idles one frame and taps update all
        // again.
        ShadowLooper.idleMainLooper();   // the button takes the next tap after a frame
        updates.mUpdateAllButton.performClick();
        // All three updates are queued, but only the first two show "pause" (downloading) and the
        // third shows "wait", so at most two download at once.
        assertEquals(3, DownloadManager.getInstance().getTasks().size());
        assertEquals("暂停", text(row(list, 0).findViewById(R.id.btn_action)));
        assertEquals("暂停", text(row(list, 1).findViewById(R.id.btn_action)));
        assertEquals("等待", text(row(list, 2).findViewById(R.id.btn_action)));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification title counts all three tasks, including the one still waiting.
        assertEquals("3个任务正在下载", shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        StubServer.control("/throttle?ms=0");

        // the system replaces one with the new version: it leaves the list and the badge
        AppDetailEntity first = AppUpdateManager.getInstance().getUpdatableApps().get(0);
        // Reinstalling at the catalogue version code and broadcasting PACKAGE_REPLACED makes the
        // app current, so it leaves both the list and the badge.
        Phone.install(first.id, first.name, first.version_code, false, 1 << 20);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.fromParts("package", first.id, null)));
        TestSupport.waitFor("replaced", () -> list.getAdapter().getItemCount() == 2 + 1);
        assertEquals("2", manage.mTvNumber.getText().toString());
        // awaitDownloads lets the queued downloads finish before the test ends.
        TestSupport.awaitDownloads();
    }
}
