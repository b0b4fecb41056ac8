/*
 * Checks the favourites merge at sign-in. Two apps are added locally while signed out, and the
 * stub server is given a list for the same account through a separate session. The test then signs
 * in through the real sign-in screen and waits until the local list has the server-only app and
 * the server's list has the local-only one. Finally it reloads with init and expects three
 * distinct ids, in the same order the database returns them directly.
 */
package cn.garnera.tool.market.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.utils.Navigator;
import cn.garnera.tool.market.utils.database.dao.FavoritesDataSource;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * Signing in merges the server's favourites (another phone's) with the local ones, both ways, each app once; the
 * merged list is what the app reads back from its database at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Reduces entities to ids, so lists compare by id and order alone.
     */
    private static List<String> ids(List<AppResEntity> list) {
        List<String> ids = new ArrayList<>();
        for (AppResEntity e : list) {
            ids.add(e.id);
        }
        return ids;
    }

    /**
     * Reads the account's favourites out of the stub server's state dump as raw JSON text, which
     * callers search with contains. Concatenating with an empty string turns a missing entry into
     * the text "null" instead of throwing.
     */
    private static String serverList() {
        return JsonParser.parseString(StubServer.control("/state")).getAsJsonObject()
                .getAsJsonObject("favorites").get("xiaoming") + "";
    }

    @Test
    public void signInMergesServerAndLocalFavourites() throws Exception {
        FavoritesManager fm = FavoritesManager.getInstance();
        for (String id : new String[] {"com.xinghe.reader", "com.koudai.jizhang"}) {
            AppResEntity app = new AppResEntity();
            app.id = id;
            fm.add(true, false, app);    // signed out: kept on the phone only
        }
        // A second session stands for another phone; its push puts one shared app and one
        // server-only app on the server.
        String otherPhone = AccountApi.login("xiaoming", "123456").data.sessionId;
        // The reader app is on both sides, so the merge has to keep it once.
        AccountApi.pushFavorites(otherPhone, "{\"data\":[{\"id\":\"com.kuaipai.camera\"},{\"id\":\"com.xinghe.reader\"}]}");

        // Opens the sign-in screen from a throwaway activity; signIn then picks up the intent this
        // starts.
        Navigator.openAccountLogin(Robolectric.buildActivity(Activity.class).setup().get());
        TestSupport.signIn("xiaoming", "123456");
        // The merge runs both ways, so the condition checks both the local list and the server's
        // copy.
        TestSupport.waitFor("merged both ways", () -> ids(fm.loadFavorites()).contains("com.kuaipai.camera")
                && serverList().contains("com.koudai.jizhang") && serverList().contains("com.kuaipai.camera"));

        fm.init();    // what the next start reads
        List<String> stored = ids(fm.loadFavorites());
        // Three, not four: the app present both locally and on the server counts once.
        assertEquals("each once", 3, stored.size());
        assertTrue(stored.containsAll(Arrays.asList("com.xinghe.reader", "com.koudai.jizhang", "com.kuaipai.camera")));
        // Same ids in the same order as the data source reads straight from the database, so the
        // manager's list matches what was stored.
        assertEquals(stored, ids(FavoritesDataSource.getInstance().loadEntities()));
    }
}
