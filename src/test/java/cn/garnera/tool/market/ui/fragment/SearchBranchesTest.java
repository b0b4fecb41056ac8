/*
 * Opens SearchFragment in a BackActivity with a hint word and drives it by key events, text
 * changes and clicks. It checks the flipper's shown child, the result and suggestion lists, and
 * the stub server's request log.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.update.SearchWordManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.server.StubServer;

/**
 * Search branches: Enter on a blank box searches the hint word; no hit shows the empty page; suggestions are cached; a
 * word searched while another search still loads replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void hintWordNoResultAndSuggestionCache() throws Exception {
        Intent intent = new Intent().putExtra(SearchFragment.DEF_HINT_WORD_KEY, "没有这个应用");
        BackActivity screen = TestSupport.open(BackActivity.class, SearchFragment.class, intent);
        SearchFragment search = (SearchFragment) TestSupport.top(screen);

        // Enter with the box still empty searches the hint word and copies it into the box.
        search.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Child 4 of the flipper is the empty page.
        TestSupport.play("no result", () -> search.mViewFlipper.getDisplayedChild() == 4);
        assertEquals("没有这个应用", search.mSearchEdit.getText().toString());
        assertTrue(search.resultList.isEmpty());

        // typing asks the server once per text; going back to a text shows its cached suggestions at once
        search.mSearchEdit.setText("消");
        TestSupport.play("suggestions", () -> TestSupport.rows(search.mSuggestList) > 0);
        // A copy, since the fragment's list can change under it.
        ArrayList<String> first = new ArrayList<>(search.suggestions);
        search.mSearchEdit.setText("斗");
        TestSupport.play("other suggestions", () -> !search.suggestions.equals(first) && !search.suggestions.isEmpty());
        // Clears the request log so the check below sees only requests made after going back to
        // the first text.
        StubServer.control("/log?clear=1");
        search.mSearchEdit.setText("消");
        // Checked right after setText, with no waiting, so the suggestions must come from the
        // cache.
        assertEquals(first, search.suggestions);
        TestSupport.play("idle", () -> true);
        // No suggestion request appears in the log.
        assertFalse(StubServer.control("/log").contains("/su?"));

        // back while a search still loads, then a hot word: the hot word's results are the ones shown
        TestSupport.play("hot words", () -> search.mRvAllSearch.getChildCount() > 1);
        // The second child of the hot word list is expected to search this word.
        String word = SearchWordManager.getInstance().getHotWords().get(1);
        search.mSearchEdit.setText("三国");
        search.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Back is pressed while the search for 三国 still loads.
        screen.onBackPressed();
        search.mRvAllSearch.getChildAt(1).performClick();
        // Only the hot word's single result is shown, so the earlier search's results must not
        // land afterwards.
        TestSupport.play("the hot word's results", () -> search.resultList.size() == 1 && word.equals(search.resultList.get(0).name));
    }
}
