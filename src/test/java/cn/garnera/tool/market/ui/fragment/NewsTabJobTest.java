/*
 * Opens the main screen's fourth tab and checks the news list the stub server feeds: a banner
 * header over 20 news items, then a short second page. Banner dots are counted by drawing the
 * pager onto a bitmap canvas and reading the shadow canvas's circle history. The shown banner page
 * is found by its position. Each tapped item's started intent is checked for the web page fragment
 * and its url.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.opens;
import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.MainActivity;

/**
 * The news tab of the main screen — the banner pager with its dots and caption over the paged news list, a
 * banner or a news item opening its web page, the end of the list, and a second tap on the tab going back to the top.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void newsTabWorks() throws Exception {
        MainActivity activity = HomeTabs.openMain();
        MainFragment main = HomeTabs.main(activity);
        main.mRadioLayout.getChildAt(3).performClick();
        final NewsBannerFragment news = HomeTabs.tab(main, NewsBannerFragment.class);
        // The first page holds 20 news items and the header 3 banners.
        TestSupport.waitFor("news and banners", () -> news.getDataCount() == 20 && news.banners.size() == 3);
        assertEquals(0, news.flipper.getDisplayedChild());
        RecyclerView list = news.recyclerView;

        // The header: one dot per banner, the shown banner's caption, and a tap opens the banner's page.
        View header = row(list, 0);
        // A bitmap of the header's size gives the pager a canvas to draw on, and its shadow
        // records one circle per dot.
        Canvas canvas = new Canvas(Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888));
        news.bannerPager.draw(canvas);
        assertEquals(3, shadowOf(canvas).getCirclePaintHistoryCount());
        assertEquals(news.banners.get(0).title, news.titleText.getText().toString());
        // The pager's children need not be in item order, so the shown page is the child whose
        // left edge sits at the pager's scroll offset.
        View page = null;
        for (int i = 0; i < news.bannerPager.getChildCount(); i++) {
            if (news.bannerPager.getChildAt(i).getLeft() == news.bannerPager.getScrollX()) {
                page = news.bannerPager.getChildAt(i);
            }
        }
        Intent web = opens(page);
        assertEquals(WebPageFragment.class.getName(), screen(web));
        assertEquals(news.banners.get(0).detail_url, web.getStringExtra("url"));
        // Without smooth scrolling, the caption switches at once to banner 1's title.
        news.bannerPager.setCurrentItem(1, false);
        assertEquals(news.banners.get(1).title, news.titleText.getText().toString());

        // A news row (the catalogue's fourth item, 5004, after the header) shows its title and opens its page.
        View item = row(list, 4);
        assertTrue(TestSupport.text(item, R.id.tv_main).length() > 0);
        web = opens(item);
        assertEquals(WebPageFragment.class.getName(), screen(web));
        assertEquals("http://apk.appmarket.example/news/5004.html", web.getStringExtra("url"));

        // The end of the list loads the last 2 of 22, and nothing after them.
        TestSupport.scrollToEnd(list);
        // 20 from the first page plus the last 2 makes 22, and the footer then reads the
        // end-of-list text.
        TestSupport.waitFor("second page", () -> news.getDataCount() == 22 && HomeTabs.footer(news).equals("内容加载完毕"));
        TestSupport.scrollToEnd(list);
        ShadowLooper.idleMainLooper();
        // After the second scroll, no request for offset 40 was made.
        assertEquals(0, TestSupport.requests("offset=40"));

        // A second tap on the tab: back to the top.
        assertNotEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        main.mRadioLayout.getChildAt(3).performClick();
        // Three seconds of the main looper let the scroll back to the top finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
