package cn.garnera.tool.market.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.event.AppDetailEvent;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

/**
 * The update list for the installed packages (Robolectric's package manager) is exactly the catalogue's newer
 * versions; ignoring one moves it to the ignored list, and a new refresh keeps it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateManagerTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static void install(Application app, String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Set<String> ids(List<AppDetailEntity> list) {
        Set<String> ids = new HashSet<>();
        for (AppDetailEntity e : list) {
            ids.add(e.id);
        }
        return ids;
    }

    /** Counts the list changes the manager posts. */
    public static final class Changes {
        volatile int count;

        public void onEvent(AppListChangedEvent e) {
            count++;
        }
    }

    private final Changes changes = new Changes();

    private void refresh(AppUpdateManager manager) throws InterruptedException {
        int before = changes.count;
        manager.refreshAsync();
        long end = System.currentTimeMillis() + 20000;
        while (changes.count == before) {
            assertTrue("update request hangs", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(manager.isRequestFailed());
        assertFalse(manager.isChecking());
    }

    @Test
    public void updatableAppsAreTheNewerCatalogueVersionsAndIgnoreMovesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setContext(app);
        PreferenceStore.init(app);
        install(app, "com.xinghe.reader", 300);   // catalogue 312: update
        install(app, "com.jianbu.run", 1);        // catalogue 118: update
        install(app, "com.yunduo.weather", 155);  // same version: none
        install(app, "com.lvtu.map", 800);        // newer than the catalogue's 731: none
        install(app, "com.example.notlisted", 1); // not in the catalogue
        InstalledPackageCache.getInstance().register(app);
        AppUpdateManager manager = AppUpdateManager.getInstance();
        if (!EventBus.getDefault().isRegistered(manager)) {
            manager.register();
        }
        EventBus.getDefault().register(changes);
        try {
            refresh(manager);
            assertEquals(new HashSet<>(Arrays.asList("com.xinghe.reader", "com.jianbu.run")),
                    ids(manager.getUpdatableApps()));
            for (AppDetailEntity e : manager.getUpdatableApps()) {
                assertTrue(e.id + " " + e.version_code, e.version_code > (e.id.equals("com.jianbu.run") ? 1 : 300));
            }
            assertTrue(manager.getIgnoredApps().isEmpty());

            AppDetailEntity reader = null;
            for (AppDetailEntity e : manager.getUpdatableApps()) {
                if (e.id.equals("com.xinghe.reader")) {
                    reader = e;
                }
            }
            EventBus.getDefault().post(new AppDetailEvent(reader, true));
            assertEquals(new HashSet<>(Arrays.asList("com.jianbu.run")), ids(manager.getUpdatableApps()));
            assertEquals(new HashSet<>(Arrays.asList("com.xinghe.reader")), ids(manager.getIgnoredApps()));

            refresh(manager);
            assertEquals(new HashSet<>(Arrays.asList("com.jianbu.run")), ids(manager.getUpdatableApps()));
            assertEquals(new HashSet<>(Arrays.asList("com.xinghe.reader")), ids(new ArrayList<>(manager.getIgnoredApps())));
        } finally {
            EventBus.getDefault().unregister(changes);
            EventBus.getDefault().unregister(manager);
        }
    }
}
