/*
 * Walks the home feed through every state of its list against the stub server: offline, server
 * error, the loaded first page, two more pages (one of them failing once), the end of the feed,
 * and refresh. Network state is switched through HomeTabs.network. Server failures are armed
 * through StubServer.control before the request they are meant to hit. Each step waits on the
 * fragment's data count, flipper child or footer text before the next step acts. The single test
 * must run in this order, since each step starts from the state the last one left.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.ui.fragment.HomeTabs.footer;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import stubs.server.StubServer;

/**
 * The home feed's paging: the offline and error pages with their retry, the next page at the end of the list,
 * a failed page retried from the footer, the end of the feed with every card type shown, and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedPagingTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void feedPagesToTheEndAndRecoversFromErrors() throws Exception {
        // No network: the offline page; with the network back its reload meets a failing server: the error page.
        NetworkInfo wifi = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network is the offline state; wifi, read just above, restores it further
        // down.
        HomeTabs.network(null);
        final MainHomeFragment home = HomeTabs.openHome();
        // Gives the fragment's first load attempt time to run on the main looper; flipper child 3
        // is the offline page.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(3, home.flipper.getDisplayedChild());
        HomeTabs.network(wifi);
        // Armed before the reload, so that request to /best/all fails and the error page shows.
        // The retry after it must succeed, so only one request may fail.
        StubServer.control("/fail?path=/best/all&times=1");
        home.getView().findViewById(R.id.tv_reload).performClick();
        TestSupport.waitFor("error page", () -> home.flipper.getDisplayedChild() == 2);
        home.getView().findViewById(R.id.tv_retry).performClick();
        TestSupport.waitFor("first page", () -> home.getDataCount() == 20 && home.flipper.getDisplayedChild() == 0);

        // The end of the list loads the next page; a failed page shows in the footer and a tap on it retries;
        // the 41st app ends the feed.
        RecyclerView list = home.recyclerView;
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor("second page", () -> home.getDataCount() == 40);
        // Armed again, so the request for the third page fails and the footer offers a retry.
        StubServer.control("/fail?path=/best/all&times=1");
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor("failed page", () -> footer(home).equals("加载失败, 点击重试"));
        home.loadingFooter.performClick();
        // Pages of 20 give 20, then 40, then 41 rows; a short page of one app ends the feed and
        // changes the footer text.
        TestSupport.waitFor("last page", () -> home.getDataCount() == 41 && footer(home).equals("内容加载完毕"));
        // Every card of the feed shows (the section header with its title).
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TestSupport.row(list, i);
        }
        // Type 8 is the section header; its bound title view must match the entity's type8 title.
        int header = HomeTabs.indexOf(HomeTabs.items(home), 8);
        assertEquals(HomeTabs.items(home).get(header).type8.title, TestSupport.text(TestSupport.row(list, header), R.id.app_title));
        TestSupport.scrollToEnd(list);
        ShadowLooper.idleMainLooper();
        // After offsets 0, 20 and 40 the next page would ask for offset=60; none may be sent once
        // the feed has ended.
        assertEquals(0, TestSupport.requests("offset=60"));

        // Pull to refresh starts again from the first page.
        TestSupport.pull(home.refreshLayout);
        // Refresh drops back to one page of 20, and the spinner must stop.
        TestSupport.waitFor("refreshed", () -> home.getDataCount() == 20 && !home.refreshLayout.isRefreshing());
    }
}
