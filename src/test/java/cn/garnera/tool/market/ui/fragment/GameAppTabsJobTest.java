/*
 * Walks the main screen's games and apps tabs. Each is a pager of featured list, category tree and
 * ranking, reached through its own tab strip. Request counts from the stub server check that only
 * the featured page loads with the tab, that the other two load when first shown, and that none
 * reloads on a revisit. Between the two tabs the test checks the ranking's medal and number
 * columns. It also checks that reselecting the shown bottom tab scrolls the current page to its
 * top, the search box and user icon, and that a category cell opens the app list for that
 * category.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.opens;
import static cn.garnera.tool.market.testing.TestSupport.requests;
import static cn.garnera.tool.market.testing.TestSupport.screen;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static cn.garnera.tool.market.ui.fragment.HomeTabs.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountFragment;

/**
 * The games tab (type 2) and the apps tab (type 1) of the main screen. The tab strip switches featured list,
 * category tree and ranking (medals for the first three), each loaded once when first shown; tapping the shown main tab again scrolls the
 * ranking page to the top; search box and user icon; a category of the tree opens its app list.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAppTabsJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void gamesAndAppsTabsWork() throws Exception {
        MainActivity activity = HomeTabs.openMain();
        MainFragment main = HomeTabs.main(activity);

        // Games tab: the featured games load; the tree and the ranking wait until their page is shown.
        main.mRadioLayout.getChildAt(1).performClick();
        MainGameFragment games = HomeTabs.tab(main, MainGameFragment.class);
        BaseListFragment best = page(games, BestListFragment.class);
        // Twenty featured games with the flipper on child 0 means the first page has loaded.
        TestSupport.waitFor("featured games", () -> best.getDataCount() == 20 && best.flipper.getDisplayedChild() == 0);
        assertEquals(1, requests("/best/game?"));
        // Neither the tree nor the ranking has been requested yet, so the two counts add up to 0.
        assertEquals(0, requests("/cate/game_tree") + requests("/rank/game"));
        // Asking for each row makes every card of the feed bind at least once.
        for (int i = 0; i < best.recyclerView.getAdapter().getItemCount(); i++) {
            TestSupport.row(best.recyclerView, i); // every card of the feed shows
        }

        tabStrip(games, 1).performClick();
        // Unlike the list pages, the tree page is taken straight from the pager adapter at
        // position 1.
        AppClassifyFragment tree = (AppClassifyFragment) games.pagerAdapter.getFragment(1);
        TestSupport.waitFor("game categories", () -> tree.entities.size() == 4 && tree.mViewFlipper.getDisplayedChild() == 0);
        assertEquals("休闲时光", text(TestSupport.row(tree.mRecyclerView, 0), R.id.item_classify_title));
        tabStrip(games, 2).performClick();
        BaseListFragment rank = page(games, RankListFragment.class);
        TestSupport.waitFor("game ranking", () -> rank.getDataCount() == 20);
        // the first three ranks wear a medal, the others their number
        assertEquals(View.VISIBLE, TestSupport.row(rank.recyclerView, 2).findViewById(R.id.iv_ranking).getVisibility());
        assertEquals("4", text(TestSupport.row(rank.recyclerView, 3), R.id.tv_ranking));
        // Revisiting all three pages must fetch nothing, so after the wait each count is still 1.
        tabStrip(games, 0).performClick();
        tabStrip(games, 1).performClick();
        tabStrip(games, 2).performClick();
        TestSupport.waitFor("idle", () -> true);
        assertEquals(List.of(1, 1, 1), List.of(requests("/best/game?"), requests("/cate/game_tree"), requests("/rank/game?")));

        // Tapping the games tab again brings the ranking page (the page shown) back to its top.
        LinearLayoutManager rows = (LinearLayoutManager) rank.recyclerView.getLayoutManager();
        // Scrolling to the last of the 20 rows moves the first visible row away from position 0.
        rows.scrollToPosition(19);
        TestSupport.play("ranking scrolled", () -> rows.findFirstVisibleItemPosition() > 0);
        // Clicking the games tab while it is already selected should bring the page shown, the
        // ranking, back to its first row.
        main.mRadioLayout.getChildAt(1).performClick();
        TestSupport.play("ranking at the top", () -> rows.findFirstVisibleItemPosition() == 0);

        // Search box and user icon, as on home.
        Intent search = opens(games.mLayoutSearch);
        assertEquals(SearchFragment.class.getName(), screen(search));
        // The search screen gets the word the search box currently shows as its default hint.
        assertEquals(games.mTvSearch.getCurrentWord(), search.getStringExtra(SearchFragment.DEF_HINT_WORD_KEY));
        assertEquals(AccountFragment.class.getName(), screen(opens(games.getView().findViewById(R.id.iv_user))));

        // Apps tab: the same three pages over the app lists.
        main.mRadioLayout.getChildAt(2).performClick();
        GameTabsFragment apps = HomeTabs.tab(main, GameTabsFragment.class);
        TestSupport.waitFor("featured apps", () -> page(apps, BestListFragment.class).getDataCount() == 20);
        tabStrip(apps, 2).performClick();
        TestSupport.waitFor("app ranking", () -> page(apps, RankListFragment.class).getDataCount() == 20);
        tabStrip(apps, 1).performClick();
        AppClassifyFragment appTree = (AppClassifyFragment) apps.pagerAdapter.getFragment(1);
        TestSupport.waitFor("app categories", () -> appTree.entities.size() == 4);
        assertEquals(List.of(1, 1, 1), List.of(requests("/best/app?"), requests("/cate/app_tree"), requests("/rank/app?")));

        // A category of the tree opens its app list.
        ViewGroup grid = (ViewGroup) TestSupport.row(appTree.mRecyclerView, 0).findViewById(R.id.item_classify_grid);
        Intent list = opens(grid.getChildAt(0));
        assertEquals(AppSimpleListFragment.class.getName(), screen(list));
        // The list screen receives the category's request path and title as extras.
        assertEquals("/applist?id=34", list.getStringExtra(AppSimpleListFragment.KEY_ID));
        assertEquals("系统工具", list.getStringExtra(AppSimpleListFragment.KEY_TITLE));
    }

    private static View tabStrip(MainGameFragment tab, int index) {
        return ((ViewGroup) tab.mTabStrip.getChildAt(0)).getChildAt(index);
    }
}
