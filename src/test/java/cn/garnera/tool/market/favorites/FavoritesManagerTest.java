package cn.garnera.tool.market.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.AppEvent;
import cn.garnera.tool.market.event.FavoriteEventType;
import cn.garnera.tool.market.utils.database.dao.FavoritesDataSource;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites added and removed through FavoritesManager are what a reload from the greenDAO table gives back,
 * and each change reaches AppEvent subscribers (the app detail page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesManagerTest {

    public static final class Heard {
        final List<AppEvent> events = new ArrayList<>();

        public void onEvent(AppEvent e) {
            events.add(e);
        }
    }

    private static AppResEntity app(String id, String name, int versionCode) {
        AppResEntity e = new AppResEntity();
        e.id = id;
        e.name = name;
        e.version_code = versionCode;
        e.url = "http://apk.appmarket.example/apk/" + id + "-" + versionCode + ".apk";
        return e;
    }

    private static List<String> ids(List<AppResEntity> list) {
        List<String> ids = new ArrayList<>();
        for (AppResEntity e : list) {
            ids.add(e.id);
        }
        return ids;
    }

    @Test
    public void addAndRemoveSurviveReload() {
        Application ctx = RuntimeEnvironment.getApplication();
        AppUtils.setContext(ctx);
        FavoritesManager fm = FavoritesManager.getInstance();
        fm.init();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            AppResEntity reader = app("com.xinghe.reader", "星河阅读", 312);
            AppResEntity camera = app("com.kuaipai.camera", "快拍相机", 540);
            fm.add(true, false, reader);
            fm.add(true, false, camera);
            fm.add(true, true, app("com.kuaipai.camera", "快拍相机", 540));
            fm.remove(true, reader);

            List<AppResEntity> stored = FavoritesDataSource.getInstance().loadEntities();
            assertTrue(ids(stored).contains("com.kuaipai.camera"));
            assertFalse(ids(stored).contains("com.xinghe.reader"));
            assertEquals("no duplicate row", 1, ids(stored).lastIndexOf("com.kuaipai.camera") - ids(stored).indexOf("com.kuaipai.camera") + 1);
            for (AppResEntity e : stored) {
                if (e.id.equals("com.kuaipai.camera")) {
                    assertEquals("快拍相机", e.name);
                    assertEquals(540, e.version_code);
                }
            }
            List<AppResEntity> reloaded = fm.loadFavorites();
            assertEquals(ids(stored), ids(reloaded));
            assertTrue(fm.contains(camera));
            assertFalse(fm.contains(reader));

            assertEquals(4, heard.events.size());
            assertEquals(FavoriteEventType.ADD_SUCCESS, heard.events.get(0).type);
            assertTrue(heard.events.get(0).notify && heard.events.get(0).ids.contains("com.xinghe.reader"));
            assertEquals(FavoriteEventType.ADD_SUCCESS, heard.events.get(2).type);
            assertFalse("an existing favourite is not added again", heard.events.get(2).notify);
            assertEquals(FavoriteEventType.DEL_SUCCESS, heard.events.get(3).type);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }
}
