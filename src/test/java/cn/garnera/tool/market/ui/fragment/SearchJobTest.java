/*
 * Drives one search session end to end against the test server, which is started once for the
 * class. It waits for SearchWordManager to hold a hint, opens the search screen with that hint
 * through Navigator, and then moves SearchFragment's view flipper between its pages: words at
 * child 0, suggestions at child 1 and results at child 3. It gets there by tapping chips, tapping
 * rows and typing. Each stage waits with TestSupport.play or waitFor on a condition read from the
 * fragment's fields. The steps build on one another, so their order matters: each works on the
 * screen and results the step before it left.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.update.SearchWordManager;
import cn.garnera.tool.market.utils.Navigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Search opened from a search box with its hint word: random words and "change", hot words, suggestions while
 * typing, results paged by 20 with download buttons, pull to refresh, a new keyword replacing the results, back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void searchFromTheSearchBox() throws Exception {
        TestSupport.allowDownloads();
        SearchWordManager words = SearchWordManager.getInstance();
        // The hint comes from the words loaded at start-up, so the test polls for it instead of
        // reading it at once. With a null hint, the assertion on the edit's hint would compare
        // nothing useful.
        TestSupport.waitFor("words of the start", () -> words.getSearchHint() != null);
        String hint = words.getSearchHint();
        // A bare activity, built and set up by Robolectric, serves only as the context to open
        // from. TestSupport.next then picks up the BackActivity that hosts SearchFragment.
        Navigator.openSearch(Robolectric.buildActivity(Activity.class).setup().get(), hint);
        BackActivity screen = TestSupport.next(SearchFragment.class);
        SearchFragment search = (SearchFragment) TestSupport.top(screen);
        assertEquals(hint, search.mSearchEdit.getHint().toString());

        // the words page: random words with "change", hot words
        TestSupport.play("words", () -> search.mHotwordLayout.getChildCount() > 0 && TestSupport.rows(search.mRvAllSearch) > 0);
        // The first random word is kept so the wait after "change" can tell that a different set
        // of words is now shown.
        String first = TestSupport.text(search.mHotwordLayout.getChildAt(0));
        screen.findViewById(R.id.tv_change).performClick();
        TestSupport.play("other random words", () -> !first.equals(TestSupport.text(search.mHotwordLayout.getChildAt(0))));

        // a random word and a hot word are searched when tapped; back returns to the words
        View chip = search.mHotwordLayout.getChildAt(1);
        chip.performClick();
        // The results page is at child 3 of the flipper, and the tapped word must now stand in the
        // search edit.
        TestSupport.play("random word results", () -> search.mViewFlipper.getDisplayedChild() >= 3);
        assertEquals(TestSupport.text(chip), search.mSearchEdit.getText().toString());
        // Back from the results goes straight to the words page at child 0 without closing the
        // screen.
        screen.onBackPressed();
        assertEquals(0, search.mViewFlipper.getDisplayedChild());
        TestSupport.play("hot word rows", () -> search.mRvAllSearch.getChildCount() > 0);
        search.mRvAllSearch.getChildAt(0).performClick();
        TestSupport.play("hot word results", () -> search.mViewFlipper.getDisplayedChild() == 3);
        assertEquals(words.getHotWords().get(0), search.mSearchEdit.getText().toString());

        // typing shows suggestions; a suggestion is searched
        search.mSearchEdit.setText("三国");
        // Setting the text alone switches to the suggestions page at once, before any reply
        // arrives, so this is asserted without waiting.
        assertEquals(1, search.mViewFlipper.getDisplayedChild());
        TestSupport.play("suggestions", () -> TestSupport.rows(search.mSuggestList) > 0);
        String suggestion = TestSupport.text(search.mSuggestList.getChildAt(0));
        search.mSuggestList.getChildAt(0).performClick();
        TestSupport.play("results", () -> search.mViewFlipper.getDisplayedChild() == 3);
        assertEquals(suggestion, search.mSearchEdit.getText().toString());
        // Every result of the suggestion search must contain the typed text; the app's name is the
        // failure message.
        for (AppResEntity app : search.resultList) {
            assertTrue(app.name, app.name.contains("三国"));
        }

        // a new keyword replaces the results; they come 20 at a time as the list is scrolled
        search.mSearchEdit.setText("com.");
        // The new keyword is submitted by an Enter key-up sent to the edit, since no suggestion is
        // tapped this time.
        search.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.play("first page", () -> search.mViewFlipper.getDisplayedChild() == 3 && search.resultList.size() == 20);
        // Scrolling to the last item loads the next page. Twenty more make 40, then the third page
        // brings only one, giving 41, after which the list holds everything that matched.
        for (int size : new int[]{40, 41}) {
            search.mRecyclerView.scrollToPosition(search.searchResultAdapter.getItemCount() - 1);
            TestSupport.play(size + " results", () -> search.resultList.size() == size);
        }
        // The server's request log must show offset=40, where the third page starts. This proves
        // paging moved on by offset rather than fetching the first page again.
        assertTrue(StubServer.control("/log").contains("offset=40"));

        // pull to refresh: the first page again
        TestSupport.pull(search.mRefreshLayout);
        // A refresh brings back exactly the first 20 rows, and the wait also requires the refresh
        // spinner to have stopped.
        TestSupport.play("refreshed", () -> search.resultList.size() == 20 && !search.mRefreshLayout.isRefreshing());

        // each row has a download button
        search.mRecyclerView.scrollToPosition(0);
        // The view holder for position 0 exists only once the list has laid that row out again
        // after the scroll.
        TestSupport.play("top row", () -> search.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = search.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        AppResEntity app = search.resultList.get(0);
        row.findViewById(R.id.btn_action).performClick();
        // The row's action button must create a DownloadManager task for the app's url.
        assertNotNull(DownloadManager.getInstance().findTaskByUrl(app.url));

        // back returns to the words, then closes
        screen.onBackPressed();
        assertEquals(0, search.mViewFlipper.getDisplayedChild());
        // The first back only leaves the results; the second finishes the screen.
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        TestSupport.play("closed", screen::isFinishing);
        // Waits for the download started from the row before the test ends.
        TestSupport.awaitDownloads();
    }
}
