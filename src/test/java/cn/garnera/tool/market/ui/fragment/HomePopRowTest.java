/*
 * Checks the home feed's pop row, the row of type 10 at index 2, against its date window and its
 * close button. Extra pop entries are passed straight to insertPopItem to show that entries
 * outside their window change nothing. Closing the served row then records its action in the
 * default shared preferences. That flag keeps the row out both when the tab asks the server again
 * and after a pull to refresh.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.ui.fragment.HomeTabs.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.home.HomePopEntity;
import cn.garnera.tool.market.testing.TestSupport;

/** The home feed's pop row: shown at index 2 inside its date window only, and hidden for good once closed. */
@RunWith(RobolectricTestRunner.class)
public class HomePopRowTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void popRowKeepsItsDateWindowAndStaysHiddenOnceClosed() throws Exception {
        final MainHomeFragment home = HomeTabs.openHome();
        TestSupport.waitFor("feed with the pop row", () -> home.getDataCount() == 20 && items(home).get(2).type == 10);
        // The served entry and the row count are kept to show that rejected inserts neither
        // replace a row nor add one.
        HomePopEntity served = items(home).get(2).type10;
        int rows = items(home).size();

        // Outside its window (starting tomorrow, or ending today) a pop entry is not shown.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // Dates are formatted to the day. A window from today+1 to today+3 has not begun yet, and
        // one from today−3 that ends today counts as over.
        for (String[] window : new String[][]{{day.format(now + DAY), day.format(now + 3 * DAY)},
                {day.format(now - 3 * DAY), day.format(now)}}) {
            HomePopEntity other = new HomePopEntity();
            // Each action is distinct, so a wrongly inserted entry would show up as a changed
            // action at index 2.
            other.action = "other_" + window[0];
            other.start = window[0];
            other.end = window[1];
            home.insertPopItem(other);
            assertEquals(served.action, items(home).get(2).type10.action);
            assertEquals(rows, items(home).size());
        }

        // Closing the row hides it, and it stays hidden when the tab shows again (the pop is asked again) and
        // after a refresh.
        TestSupport.row(home.recyclerView, 2).findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        // The closed state is a boolean keyed by the entry's action, and it reads false when
        // absent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(served.action, false));
        assertEquals(rows - 1, items(home).size());
        MainFragment main = (MainFragment) home.getParentFragment();
        // Showing another radio tab and then the first one again makes the home tab ask for the
        // pop once more.
        main.mRadioLayout.getChildAt(3).performClick();
        main.mRadioLayout.getChildAt(0).performClick();
        // The pattern ends with a quote, so it only counts requests where /pop is followed
        // directly by one.
        TestSupport.waitFor("pop asked again", () -> TestSupport.requests("/pop\"") == 2);
        TestSupport.pull(home.refreshLayout);
        TestSupport.waitFor("refreshed", () -> !home.refreshLayout.isRefreshing());
        // After the refresh no row of type 10 may come back.
        for (HomeItemEntity item : items(home)) {
            assertFalse(item.type == 10);
        }
    }
}
