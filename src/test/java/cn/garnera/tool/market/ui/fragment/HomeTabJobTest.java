/*
 * Runs one long pass over the home tab of a freshly opened main screen. It covers the
 * recommendation dialog and download circle, every kind of feed card, the shortcut row, the search
 * box and account icon, the launch report in the server log, and a second launch on the same day.
 * Taps are checked through opens and screen, which give the started intent and the screen it
 * names, so most targets are asserted without being opened; only the topic list is actually
 * launched. The server is throttled while downloads are queued and counted, and the test ends by
 * waiting on the downloads it queued.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.opens;
import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.screen;
import static cn.garnera.tool.market.ui.fragment.HomeTabs.indexOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishFragment;
import stubs.server.StubServer;

/**
 * The home tab of the main screen — the first-launch recommendation dialog, the download circle, the feed's
 * cards and taps, the five shortcuts with their red dots, the search box, the account icon and the launch stats.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void homeTabWorks() throws Exception {
        // Set to 5000 ms before anything opens and back to 0 once the download circle is checked,
        // so queueing and counting run against a slowed server.
        StubServer.control("/throttle?ms=5000");
        MainActivity activity = HomeTabs.openMain();
        final MainHomeFragment home = HomeTabs.tab(HomeTabs.main(activity), MainHomeFragment.class);
        // Waits for three things at once: a full first page, flipper child 0 (the list), and the
        // dialog.
        TestSupport.waitFor("home feed", () -> home.getDataCount() == 20 && home.flipper.getDisplayedChild() == 0
                && HomeTabs.recommendDialog(home) != null);

        // First launch: the recommendation dialog lists 9 apps, all ticked; its button queues them; with an app
        // row's download button that makes 10, which the download circle counts; it opens the downloads screen.
        View dialog = HomeTabs.recommendDialog(home).getDialog().findViewById(android.R.id.content);
        assertEquals(9, ((RecyclerView) dialog.findViewById(R.id.recommend_grid_view)).getAdapter().getItemCount());
        TextView button = (TextView) dialog.findViewById(R.id.btn_download);
        // The button's label carries the ticked count, which is 9.
        assertTrue(button.getText().toString().contains("9"));
        button.performClick();
        assertEquals(9, DownloadManager.getInstance().getTasks().size());
        // Row 3 is the first app row, and its download button adds a tenth task.
        row(home.recyclerView, 3).findViewById(R.id.download_btn).performClick();
        assertEquals(10, DownloadManager.getInstance().getTasks().size());
        // Two seconds of main-looper time let the circle pick up the new count before it is drawn.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The circle is laid out and drawn onto a 100×100 bitmap so the shadow canvas records its
        // text. The first text drawn must be the task count, 10.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        home.mDLCircle.layout(0, 0, 100, 100);
        home.mDLCircle.draw(canvas);
        assertEquals("10", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(DownloadActivity.class.getName(), opens(home.mDLCircle).getComponent().getClassName());
        StubServer.control("/throttle?ms=0");

        // The feed: banners, the shortcut row, the pop row at index 2, then app rows with the server's cards.
        ArrayList<HomeItemEntity> items = HomeTabs.items(home);
        // The fixed head of the feed is type 0 banners, −1 shortcut row and 10 pop row, so app
        // rows start at index 3.
        assertEquals(0, items.get(0).type);
        assertEquals(-1, items.get(1).type);
        assertEquals(10, items.get(2).type);
        RecyclerView list = home.recyclerView;
        View appRow = row(list, 3);
        assertEquals(items.get(3).type1.name, ((TextView) appRow.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) appRow.findViewById(R.id.sub_title)).getText().toString().startsWith(items.get(3).type1.dl_alias));
        assertEquals(View.VISIBLE, appRow.findViewById(R.id.ivAndroid4).getVisibility());
        Intent detail = opens(appRow);
        assertEquals(AppDetailFragment.class.getName(), screen(detail));
        assertEquals(items.get(3).type1.id, detail.getStringExtra("id"));
        // indexOf returns the first row of a type, so each card check uses the first such card;
        // type 2 is a grid of four cells.
        int grid = indexOf(items, 2);
        ViewGroup cells = (ViewGroup) row(list, grid);
        assertEquals(4, cells.getChildCount());
        assertEquals(items.get(grid).type2.get(0).name, ((TextView) cells.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        int topic = indexOf(items, 4);
        Intent rich = opens(row(list, topic).findViewById(R.id.iv_back));
        assertEquals(AppRichListFragment.class.getName(), screen(rich));
        assertEquals(items.get(topic).type4.url, rich.getStringExtra("id"));
        // This is the one tap actually launched, so the topic list's header row can be checked.
        final AppRichListFragment topicList = TestSupport.top(TestSupport.launch(rich));
        TestSupport.waitFor("topic list", () -> topicList.getDataCount() > 0);
        View header = row(topicList.recyclerView, 0);
        assertTrue(((TextView) header.findViewById(R.id.item_number)).getText().toString().endsWith("款"));
        assertTrue(((TextView) header.findViewById(R.id.item_description)).getText().length() > 0);
        // The banner pager starts mid-way, on its third banner (a web page); a one-image card opens its app.
        ViewPager banners = (ViewPager) row(list, 0).findViewById(R.id.worthRecommendPager);
        View banner = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset. The
        // test expects it to be the third banner, index 2 of type0.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banner = banners.getChildAt(i);
            }
        }
        Intent page = opens(banner);
        assertEquals(WebPageFragment.class.getName(), screen(page));
        assertEquals(items.get(0).type0.get(2).url, page.getStringExtra("url"));
        int image = indexOf(items, 7);
        Intent app = opens(row(list, image).findViewById(R.id.holder_image));
        assertEquals(items.get(image).type7.id, app.getStringExtra("id"));

        // The shortcuts: red dots (from update_time) on first publish and events; each opens its screen, and the
        // two dots clear once tapped.
        ViewGroup tabs = (ViewGroup) row(list, 1);
        // The dots depend on update_time, which arrives after the feed, so they are waited for.
        TestSupport.waitFor("red dots", () -> tabs.getChildAt(0).findViewById(R.id.v_home_red_dot).getVisibility() == View.VISIBLE
                && tabs.getChildAt(4).findViewById(R.id.v_home_red_dot).getVisibility() == View.VISIBLE);
        // Tapping a shortcut is what clears its dot, so the GONE checks must come after these
        // taps.
        assertEquals(FirstPublishFragment.class.getName(), screen(opens(tabs.getChildAt(0))));
        assertEquals("/list?type=install", opens(tabs.getChildAt(1)).getStringExtra("id"));
        assertEquals(ClassifyCenterFragment.class.getName(), screen(opens(tabs.getChildAt(2))));
        assertEquals("/list?type=offline", opens(tabs.getChildAt(3)).getStringExtra("id"));
        assertEquals(EventFragment.class.getName(), screen(opens(tabs.getChildAt(4))));
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.v_home_red_dot).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(4).findViewById(R.id.v_home_red_dot).getVisibility());

        // The search box shows a random word and opens search with it; the user icon opens the account.
        String word = home.mTvSearch.getCurrentWord();
        // Five seconds of looper time let the hint move to another word. The new word must end the
        // hint and be passed to search.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotEquals(word, home.mTvSearch.getCurrentWord());
        word = home.mTvSearch.getCurrentWord();
        assertNotNull(word);
        assertTrue(home.mTvSearch.getHint().toString().endsWith(word));
        Intent search = opens(home.mLayoutSearchInner);
        assertEquals(SearchFragment.class.getName(), screen(search));
        assertEquals(word, search.getStringExtra(SearchFragment.DEF_HINT_WORD_KEY));
        assertEquals(AccountFragment.class.getName(), screen(opens(activity.findViewById(R.id.iv_user))));

        // Launch stats were posted once, a report the server could read.
        assertEquals(1, TestSupport.requests("/capi/v3/launch"));
        for (JsonElement e : JsonParser.parseString(StubServer.control("/log")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("url").getAsString().endsWith("/capi/v3/launch")) {
                assertEquals(200, e.getAsJsonObject().get("status").getAsInt());
            }
        }

        // Opened again the same day: update_time has not moved, so the cleared red dots stay off.
        final MainHomeFragment again = HomeTabs.openHome();
        // Waiting for updateTimeEntity makes the dot check run after the dots are decided, not
        // before update_time arrives.
        TestSupport.waitFor("feed again", () -> again.getDataCount() == 20 && again.updateTimeEntity != null);
        ViewGroup tabsAgain = (ViewGroup) row(again.recyclerView, 1);
        assertEquals(View.GONE, tabsAgain.getChildAt(0).findViewById(R.id.v_home_red_dot).getVisibility());
        assertEquals(View.GONE, tabsAgain.getChildAt(4).findViewById(R.id.v_home_red_dot).getVisibility());
        TestSupport.awaitDownloads();
    }
}
