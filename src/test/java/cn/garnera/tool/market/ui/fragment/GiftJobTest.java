package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.JSInterface.AccountJS;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountFragment;
import cn.garnera.tool.market.utils.Navigator;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

/**
 * J9: from the account's "my gifts" to the gift centre; its tabs load; a card opens the gift detail page with its app
 * in the bottom bar; a claim on that page (the page's request, then accountjs) marks the gift claimed in the lists;
 * my gifts (gift centre tab and account screen) load and refresh the user's gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
        StubServer.control("/reset");
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens a card of the list as the user taps it, claims the gift on its page as the page's script does. */
    private static GiftDetailFragment claim(CardListFragment list, String name) throws Exception {
        Screens.waitFor(name, () -> Screens.row(list.recyclerView, name) != null);
        Screens.row(list.recyclerView, name).performClick();
        BackActivity screen = Screens.next(GiftDetailFragment.class);
        GiftDetailFragment detail = (GiftDetailFragment) TestSupport.top(screen);
        ShadowWebView web = shadowOf(detail.mWebView);
        String session = AppContext.getInstance().getUserInfo().getSessionId();
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("&sessionId=" + session));
        Matcher m = Pattern.compile("x.open\\('GET','([^']+)'\\+sid\\).*notifyGetGift\\('([^']+)'", Pattern.DOTALL)
                .matcher(read(web.getLastLoadedUrl()));
        assertTrue(m.find());
        String reply = read("http://account.example" + m.group(1) + session);
        ((AccountJS) web.getJavascriptInterface("accountjs")).notifyGetGift(m.group(2), reply);
        String cdkey = new JSONObject(reply).getJSONObject("data").getString("cdkey");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(detail.mWebView, "objc://copy?text=" + cdkey));
        assertEquals(cdkey, Screens.clip());
        return detail;
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) Screens.field(layout, "mListener")).onRefresh();
    }

    @Test
    public void giftsFromMyGiftsToTheGiftCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);

        // "my gifts" of the account asks a signed-out user to sign in first
        Navigator.openAccount(Robolectric.buildActivity(Activity.class).setup().get());
        BackActivity account = Screens.next(AccountFragment.class);
        account.findViewById(R.id.tv_my_gift).performClick();
        Screens.signIn("xiaoming", "123456");

        // my gifts: none yet, so it offers the gift centre
        account.findViewById(R.id.tv_my_gift).performClick();
        BackActivity mine = Screens.next(MyGift2Fragment.class);
        MyGift2Fragment myGifts = (MyGift2Fragment) TestSupport.top(mine);
        Screens.waitFor("no gifts yet", () -> myGifts.mViewFlipper.getDisplayedChild() == 4);
        mine.findViewById(R.id.btn_go_gift_center).performClick();
        GiftCenterFragment centre = (GiftCenterFragment) TestSupport.top(Screens.next(GiftCenterFragment.class));

        // the tabs: hot, new, exclusive card lists, then my gifts
        String[] kinds = {"hot", "new", "exclusive"};
        for (int i = 0; i < 3; i++) {
            centre.mViewPager.setCurrentItem(i);
            CardListFragment list = (CardListFragment) centre.pagerAdapter.getFragment(i);
            Screens.waitFor(kinds[i] + " cards", () -> list.getDataCount() > 0 && list.flipper.getDisplayedChild() == 0);
            assertTrue(StubServer.control("/log").contains("type=" + kinds[i]));
        }
        centre.mViewPager.setCurrentItem(3);
        MyGiftFragment tab = (MyGiftFragment) centre.pagerAdapter.getFragment(3);
        Screens.waitFor("my gifts tab", () -> tab.mViewFlipper.getDisplayedChild() == 5);

        // a hot card: its page shows the app with a download button; claiming marks it in the list
        centre.mViewPager.setCurrentItem(0);
        CardListFragment hot = (CardListFragment) centre.pagerAdapter.getFragment(0);
        GiftDetailFragment detail = claim(hot, "三国志·群英 新手礼包");
        assertEquals("三国志·群英", Screens.text(detail.mTvMain));
        detail.mBtnDown.performClick();
        assertNotNull(DownloadManager.getInstance().findTaskByUrl(
                "http://apk.appmarket.example/apk/com.sanguo.qunying-1302.apk"));
        Screens.waitFor("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        Screens.waitFor("claimed in the list", () -> "已领".equals(Screens.text(
                Screens.row(hot.recyclerView, "三国志·群英 新手礼包").findViewById(R.id.item_gift_status))));

        // my gifts tab: a pull shows the gift with its code
        centre.mViewPager.setCurrentItem(3);
        pull(tab.mRefreshLayout2);
        Screens.waitFor("gift listed", () -> tab.gifts.size() == 1 && tab.mViewFlipper.getDisplayedChild() == 0);
        assertEquals(Screens.clip(), tab.gifts.get(0).cdkey);

        // a second claim from the new tab: the my gifts tab offers a refresh, which lists both
        centre.mViewPager.setCurrentItem(1);
        claim((CardListFragment) centre.pagerAdapter.getFragment(1), "三国志·群英 周末礼包");
        Screens.waitFor("refresh offered", () -> tab.mLayoutRefresh.getVisibility() == View.VISIBLE);
        pull(tab.mRefreshLayout);
        Screens.waitFor("both gifts", () -> tab.gifts.size() == 2 && tab.mLayoutRefresh.getVisibility() == View.GONE);

        // the account's my gifts screen reloads them too
        pull(myGifts.mRefreshLayout);
        Screens.waitFor("my gifts", () -> myGifts.gifts.size() == 2 && myGifts.mViewFlipper.getDisplayedChild() == 0);
    }
}
