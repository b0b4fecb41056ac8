package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.MainActivity;
import stubs.host.Phone;

/**
 * The daily recommendation: on first launch (apps not installed only), not again the same day, and on another day
 * only when it is the first of the month. A dialog the system rebuilds keeps its apps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendRuleTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void recommendationShowsOnFirstLaunchThenOnceOnTheFirstOfAMonth() throws Exception {
        // 畅聊 heads the server's list but is installed: left out.
        Phone.install("com.liaotian.chat", "畅聊", 1105, false, 1 << 20);
        TestSupport.allowDownloads();
        ActivityController<MainActivity> screen = TestSupport.controller(MainActivity.class, MainFragment.class, new Intent());
        final MainHomeFragment home = HomeTabs.tab(HomeTabs.main(screen.get()), MainHomeFragment.class);
        TestSupport.waitFor("dialog", () -> HomeTabs.recommendDialog(home) != null);
        RecyclerView grid = (RecyclerView) HomeTabs.recommendDialog(home).getDialog().findViewById(R.id.recommend_grid_view);
        assertEquals(9, grid.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            assertNotEquals("畅聊", TestSupport.text(TestSupport.row(grid, i), R.id.tv_app_name));
        }
        assertEquals(1, TestSupport.requests("/like/36"));

        // The system rebuilds the screen (a rotation, say): the dialog still offers the same apps.
        screen.recreate();
        MainHomeFragment rebuilt = HomeTabs.tab(HomeTabs.main(screen.get()), MainHomeFragment.class);
        grid = (RecyclerView) HomeTabs.recommendDialog(rebuilt).getDialog().findViewById(R.id.recommend_grid_view);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(1, TestSupport.requests("/like/36"));

        // The same day: not again.
        final MainHomeFragment second = HomeTabs.openHome();
        TestSupport.waitFor("feed", () -> second.getDataCount() == 20);
        assertNull(HomeTabs.recommendDialog(second));
        assertEquals(1, TestSupport.requests("/like/36"));

        // Another day: only on the first of the month.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("lastest_date_to_show_home_recommend", "20000101").commit();
        final MainHomeFragment third = HomeTabs.openHome();
        TestSupport.waitFor("feed", () -> third.getDataCount() == 20);
        boolean firstOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1;
        assertEquals(firstOfMonth ? 2 : 1, TestSupport.requests("/like/36"));
    }
}
