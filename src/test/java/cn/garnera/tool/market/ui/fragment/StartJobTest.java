/*
 * Follows a cold start from the launcher intent, with two older apps preinstalled and frames
 * paused. The splash must load the server's ad, fetch its image once and count down to the main
 * screen. The test then checks the home feed against the server's own first page, the update
 * badge, the first-run shortcut broadcasts and which launcher alias is enabled. It cycles through
 * the five tabs and checks that tapping the shown home tab scrolls back to the top. Finally it
 * checks that a second opening on the same day sends no new open stats. The shown, names and
 * served helpers read the visible tab, the feed's app rows and the server's page.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.AliasActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.activity.OneKeyCleanActivity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import stubs.host.Phone;

/**
 * The launcher icon starts the app: the splash shows the server's ad with the skip ring, then the main screen
 * opens on the home tab with the feed the server served, the update badge, the first-run shortcuts, the launcher
 * entry switched on, the five tabs, and the daily open stats sent once a day.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void launcherIconOpensMainScreen() throws Exception {
        // The phone holds older versions of two apps the market offers (catalogue: 312 and 540) before the app starts.
        Phone.preinstall("com.xinghe.reader", "星河阅读", 300);
        Phone.preinstall("com.kuaipai.camera", "快拍相机", 500);
        // frames come with the clock, as on a device, so the countdown takes its time
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();

        // The launcher intent resolves to AliasActivity, which hosts the splash.
        Activity splashHost = TestSupport.launch(pm.getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splashHost instanceof AliasActivity);
        SplashFragment splash = (SplashFragment) TestSupport.top((HostActivity) splashHost);
        TestSupport.waitFor("ad list", () -> splash.adEntity != null);
        assertEquals("三国志·群英", splash.adEntity.title);
        TestSupport.play("ad with the skip ring", () -> splash.mBtnSkip.getVisibility() == View.VISIBLE);
        // The ad image must be fetched exactly once.
        TestSupport.waitFor("ad image", () -> TestSupport.requests("/ad/sanguo.png") == 1);
        TestSupport.play("countdown", splashHost::isFinishing);

        // The intent the finished splash started opens MainActivity.
        MainActivity activity = (MainActivity) TestSupport.launch(TestSupport.started());
        MainFragment main = (MainFragment) TestSupport.top(activity);
        TestSupport.play("home tab", () -> shown(main) != null);
        MainHomeFragment home = (MainHomeFragment) shown(main);
        TestSupport.waitFor("home feed", () -> home.getDataCount() > 0);
        // The home feed's app rows must match, in order, the app rows of the first page the server
        // serves.
        assertEquals(served("http://api.market.example/best/all?offset=0&limit=20"), names(home));
        TestSupport.waitFor("update badge", () -> main.mTvNumber.getVisibility() == View.VISIBLE);
        assertEquals("2", main.mTvNumber.getText().toString());

        // First run: the launcher is asked for the main and the one-key-clean shortcuts; the main entry is the one on.
        List<String> shortcuts = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcuts.add(((Intent) sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
            }
        }
        // Order matters here: the main shortcut must be requested before the one-key-clean
        // shortcut.
        assertEquals(List.of(app.getPackageName() + ".iTools_Main", OneKeyCleanActivity.class.getName()), shortcuts);
        // Only the iTools_Main alias is enabled; iToolsHongbao_2017 is disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, app.getPackageName() + ".iTools_Main")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, app.getPackageName() + ".iToolsHongbao_2017")));

        // The five tabs switch the content; tapping the shown home tab again scrolls its feed back to the top.
        Class<?>[] tabs = {MainGameFragment.class, GameTabsFragment.class, NewsBannerFragment.class,
                MainManageFragment.class, MainHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // (i + 1) % 5 clicks children 1, 2, 3, 4 and then 0, so the last click brings back
            // MainHomeFragment. The array lists the expected fragment for each click.
            main.mRadioLayout.getChildAt((i + 1) % 5).performClick();
            Class<?> tab = tabs[i];
            TestSupport.play("tab " + tab.getSimpleName(), () -> shown(main) != null && shown(main).getClass() == tab);
        }
        LinearLayoutManager rows = (LinearLayoutManager) home.recyclerView.getLayoutManager();
        rows.scrollToPosition(home.getDataCount() - 1);
        TestSupport.play("scrolled down", () -> rows.findFirstVisibleItemPosition() > 0);
        // Tapping the home tab while it is already shown scrolls its feed back to position 0.
        main.mRadioLayout.getChildAt(0).performClick();
        TestSupport.play("back at the top", () -> rows.findFirstVisibleItemPosition() == 0);

        // The open stats go out once a day: opening the main screen again the same day sends none.
        TestSupport.waitFor("open stats", () -> PreferenceStore.getLong2("config", "post_open_day")
                == System.currentTimeMillis() / 86400000L);
        // Reopens the main screen with a copy of its intent. Once the second feed request arrives,
        // firstStartAndroid must still have been requested only once.
        TestSupport.launch(new Intent(activity.getIntent()));
        TestSupport.waitFor("second main screen", () -> TestSupport.requests("best/all?client_version_code") == 2);
        assertEquals(1, TestSupport.requests("firstStartAndroid"));
    }

    /** The tab fragment the main screen shows (null while none). */
    private static Fragment shown(MainFragment main) {
        // Returns the first visible child fragment, or null while none is visible.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The names of the app rows of the home feed. */
    private static List<String> names(MainHomeFragment home) {
        List<String> names = new ArrayList<>();
        // The feed adapter is wrapped, so getInner reaches the HomeItemAdapter; only type 1 rows
        // are app rows.
        for (HomeItemEntity item : ((HomeItemAdapter) home.adapter.getInner()).getItems()) {
            if (item.type == 1) {
                names.add(item.type1.name);
            }
        }
        return names;
    }

    /** The names of the app rows of a feed page as the server serves it. */
    private static List<String> served(String url) throws Exception {
        List<String> names = new ArrayList<>();
        // Fetches the page straight from the server and keeps the names of its type 1 rows from
        // the "data" array. The size check stops an empty page from making the comparison pass
        // trivially.
        try (InputStream in = new URL(url).openStream()) {
            JsonObject page = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement row : page.getAsJsonArray("data")) {
                if (row.getAsJsonObject().get("type").getAsInt() == 1) {
                    names.add(row.getAsJsonObject().getAsJsonObject("type1").get("name").getAsString());
                }
            }
        }
        assertTrue(names.size() > 0);
        return names;
    }
}
