/*
 * Opens the first-publish screen and checks that its two pager pages load lazily: the hot page
 * fetches as soon as the screen opens, the first-publish page only when its tab is clicked.
 * Request counts from the stub server prove this. Switching tabs back and forth afterwards must
 * not fetch either page again. The first-publish page also groups its games under header rows
 * whose images come from drawable resources.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.requests;
import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.ui.fragment.HomeTabs.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishListFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.HotFragment;

/** First publish: the hot tab loads at once, the first-publish tab when shown, each group under its own title image. */
@RunWith(RobolectricTestRunner.class)
public class FirstPublishJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void firstPublishTabs() throws Exception {
        BackActivity host = TestSupport.open(BackActivity.class, FirstPublishFragment.class, new Intent());
        Fragment first = TestSupport.top(host);
        // page finds the pager's fragment of the given class inside the screen.
        BaseListFragment hot = page(first, HotFragment.class);
        TestSupport.waitFor("hot games", () -> hot.getDataCount() == 5 && hot.flipper.getDisplayedChild() == 0);
        assertEquals("深海探险", TestSupport.text(row(hot.recyclerView, 1), R.id.tvMain));
        // The first-publish endpoint has not been asked yet, because its tab has not been shown.
        assertEquals(0, requests("/start/open"));

        // The tab strip's first child holds the tab views, so index 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tab_strip)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        BaseListFragment open = page(first, FirstPublishListFragment.class);
        TestSupport.waitFor("first publish", () -> open.getDataCount() == 5 && open.flipper.getDisplayedChild() == 0);
        // today (1 game), last week (2), more (2): each group under its own title image
        int[] headers = {0, 2, 5};
        int[] images = {R.drawable.title_cpcjb, R.drawable.title_zrkfb, R.drawable.title_jckjb};
        for (int i = 0; i < headers.length; i++) {
            ImageView header = (ImageView) row(open.recyclerView, headers[i]);
            // shadowOf reports which resource the drawable was built from, so each header is
            // matched to its resource id.
            assertEquals(images[i], shadowOf(header.getDrawable()).getCreatedFromResId());
        }
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        // Lets any requests started by the tab switches go out before counting.
        TestSupport.waitFor("idle", () -> true);
        // Each endpoint was asked exactly once, so revisiting the tabs fetched nothing.
        assertEquals(1, requests("/start?"));
        assertEquals(1, requests("/start/open"));
    }
}
