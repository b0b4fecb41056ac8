/*
 * Drives list screens through edge cases against the shared stub server: paging to the end of the
 * app ranking, a first load that fails once and is then retried, and first pages that come back
 * empty. Each screen is reached either through the main screen's tabs or opened alone in a
 * BackActivity. Its state is read from the fragment's fields, the view flipper's shown child and
 * the stub server's request counts.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.requests;
import static cn.garnera.tool.market.ui.fragment.HomeTabs.footer;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import stubs.server.StubServer;

/**
 * List branches: the app ranking's last page ends the loading; a failed first load shows the error page and
 * its retry loads (events, category centre); an empty first page shows an empty list (rich and simple lists).
 */
@RunWith(RobolectricTestRunner.class)
public class ListBranchesTest {

    /**
     * Starts the stub server once for the class, since every step below loads its data from it.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void lastPageErrorRetryAndEmptyLists() throws Exception {
        // Last page: the app ranking holds 21 apps; scrolled to the end it loads the 21st, then no more.
        MainFragment main = HomeTabs.main(HomeTabs.openMain());
        // The third button of the bottom bar shows the apps tab, which the next line fetches as a
        // GameTabsFragment.
        main.mRadioLayout.getChildAt(2).performClick();
        GameTabsFragment apps = HomeTabs.tab(main, GameTabsFragment.class);
        // Page 2 of the apps tab's pager holds the ranking list.
        apps.mViewPager.setCurrentItem(2);
        BaseListFragment rank = HomeTabs.page(apps, RankListFragment.class);
        TestSupport.waitFor("first page", () -> rank.getDataCount() == 20);
        TestSupport.scrollToEnd(rank.recyclerView);
        // At 20 per page, the first request covers offsets 0 to 19, and the one at offset 20
        // brings back only the 21st app.
        TestSupport.waitFor("last page", () -> rank.getDataCount() == 21);
        TestSupport.scrollToEnd(rank.recyclerView);
        // The condition is already true, so this only lets any load started by the second scroll
        // run before the counts below are read.
        TestSupport.waitFor("idle", () -> true);
        // Exactly one second-page request and none for a third show that the short page stopped
        // further loading.
        assertEquals(1, requests("offset=20&limit=20"));
        assertEquals(0, requests("offset=40&limit=20"));
        assertEquals("内容加载完毕", footer(rank));

        // Error, then retry: the events page and the category centre.
        StubServer.control("/fail?path=/topics/activ&times=1");
        BackActivity eventsHost = TestSupport.open(BackActivity.class, EventFragment.class, new Intent());
        EventFragment events = (EventFragment) TestSupport.top(eventsHost);
        // Child 2 of the flipper is the error page, and child 0, checked after the retry, is the
        // list.
        TestSupport.waitFor("events error", () -> events.flipper.getDisplayedChild() == 2);
        eventsHost.findViewById(R.id.tv_reload).performClick();
        TestSupport.waitFor("events", () -> events.getDataCount() == 5 && events.flipper.getDisplayedChild() == 0);
        StubServer.control("/fail?path=/cate/game&times=1");
        BackActivity centreHost = TestSupport.open(BackActivity.class, ClassifyCenterFragment.class, new Intent());
        ClassifyCenterFragment centre = (ClassifyCenterFragment) TestSupport.top(centreHost);
        TestSupport.waitFor("categories error", () -> centre.mViewFlipper.getDisplayedChild() == 2);
        centreHost.findViewById(R.id.btn_reload).performClick();
        TestSupport.waitFor("categories", () -> centre.gameEntities.size() == 17 && centre.mViewFlipper.getDisplayedChild() == 0);

        // Empty first pages: a list without apps, a category without apps.
        Intent none = new Intent().putExtra(AppRichListFragment.KEY_ID, "/list?type=none").putExtra(AppRichListFragment.KEY_TITLE, "空");
        AppRichListFragment rich = (AppRichListFragment) TestSupport.top(TestSupport.open(BackActivity.class, AppRichListFragment.class, none));
        TestSupport.waitFor("empty rich list", () -> requests("/list?type=none") == 1 && rich.flipper.getDisplayedChild() == 0);
        // With no data the adapter still holds one item, the footer row that footer() reads.
        assertEquals(1, rich.recyclerView.getAdapter().getItemCount());
        assertEquals("内容加载完毕", footer(rich));
        // The list is pushed down by the fixed title-bar height, the same margin the essentials
        // list gets when it has no header item.
        assertEquals((int) cn.garnera.lib.appbase.AppUtils.getFixedDimension(),
                ((ViewGroup.MarginLayoutParams) rich.flipper.getLayoutParams()).topMargin);
        Intent empty = new Intent().putExtra(AppSimpleListFragment.KEY_ID, "/applist?id=99").putExtra(AppSimpleListFragment.KEY_TITLE, "空");
        AppSimpleListFragment simple = (AppSimpleListFragment) TestSupport.top(TestSupport.open(BackActivity.class, AppSimpleListFragment.class, empty));
        TestSupport.waitFor("empty category", () -> requests("/applist?id=99") == 1 && simple.flipper.getDisplayedChild() == 0);
        assertEquals("内容加载完毕", footer(simple));
    }
}
