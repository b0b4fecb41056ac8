/*
 * Robolectric test of AppUpdateManager's update list, ignore list and boot notification, with the
 * test server started once for the class. Five user apps are installed, the manager's own check is
 * allowed to finish, and a refresh must give exactly three updatable ids; one of them is then
 * ignored through an AppDetailEvent on the default EventBus. A BOOT_COMPLETED broadcast plus 5 s
 * of main-looper time must leave the ignore list as it was and post the update notification, which
 * counts the rest and opens AppUpdateActivity hosting AppUpdateFragment.
 */
package cn.garnera.tool.market.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.event.AppDetailEvent;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.AppUpdateActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.fragment.AppUpdateFragment;
import de.greenrobot.event.EventBus;
import stubs.host.Phone;

/**
 * The update rules: the update list holds the installed apps the catalogue has newer versions of; an ignored app stays
 * ignored when the list is fetched again (after a reboot), and the boot notification counts the others and opens
 * the updates screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Reduces the entities to their ids, so the assertions ignore order.
     */
    private static Set<String> ids(List<AppDetailEntity> list) {
        Set<String> ids = new HashSet<>();
        for (AppDetailEntity e : list) {
            ids.add(e.id);
        }
        return ids;
    }

    @Test
    public void ignoredStayIgnoredAndBootCountsTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.install("com.xinghe.reader", "星河阅读", 300, false, 1 << 20);    // the catalogue has 312
        Phone.install("com.jianbu.run", "健步", 1, false, 1 << 20);            // 118
        Phone.install("com.kuaipai.camera", "快拍相机", 500, false, 1 << 20);   // 540
        Phone.install("com.lvtu.map", "旅途地图", 800, false, 1 << 20);         // newer than the catalogue's 731
        Phone.install("com.example.notlisted", "别处", 1, false, 1 << 20);
        AppUpdateManager manager = AppUpdateManager.getInstance();
        // Waits out any check already running, so the check that refreshAsync starts sees all five
        // installs.
        TestSupport.waitFor("start-up update check", () -> !manager.isChecking());
        manager.refreshAsync();
        // 3 because reader 300 < 312, run 1 < 118 and camera 500 < 540, while map's 800 already
        // exceeds the catalogue's 731.
        TestSupport.waitFor("updates", () -> manager.getUpdatableApps().size() == 3);
        assertEquals(new HashSet<>(Arrays.asList("com.xinghe.reader", "com.jianbu.run", "com.kuaipai.camera")),
                ids(manager.getUpdatableApps()));
        AppDetailEntity reader = null;
        // Keeps the matching entity; reader could stay null only if the reader were missing, which
        // the assertion above rules out.
        for (AppDetailEntity e : manager.getUpdatableApps()) {
            reader = e.id.equals("com.xinghe.reader") ? e : reader;
        }
        EventBus.getDefault().post(new AppDetailEvent(reader, true));   // "ignore this update"

        // the phone boots: after 5 s the list is fetched again, the ignored app stays ignored, the rest are told
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Moves main-looper time 5 s ahead, so the delayed re-fetch after boot can run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitFor("boot notification", () -> shadowOf(nm).getNotification(R.id.notification_update) != null);
        // getIgnoredApps is copied into a list to fit ids.
        assertEquals(new HashSet<>(Arrays.asList("com.xinghe.reader")), ids(new ArrayList<>(manager.getIgnoredApps())));
        Notification note = shadowOf(nm).getNotification(R.id.notification_update);
        // 2 is the 3 updatable apps less the ignored reader.
        assertEquals("共有2个应用可以更新", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Opens up the notification's PendingIntent to the Intent it would send.
        Intent opens = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(AppUpdateActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(AppUpdateFragment.class.getName(), opens.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
    }
}
