/*
 * Drives the gift flow end to end against the stub server. It covers signing in from the account
 * screen, the empty my-gifts screen linking to the gift centre, the centre's three card tabs and
 * its my-gifts tab, and two claims made on gift detail pages. A claim is made the way the detail
 * page's own script would make it: the test reads the page, pulls the claim path and gift id out
 * of the script with a regex, fetches the reply itself and hands it to the accountjs interface.
 * The my-gifts lists change only when pulled to refresh, so each pull is followed by a wait on
 * their gift count.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

/**
 * From the account's "my gifts" to the gift centre; its tabs load; a card opens the gift detail page with its app
 * in the bottom bar; a claim on that page (the page's request, then accountjs) marks the gift claimed in the lists;
 * my gifts (gift centre tab and account screen) load and refresh the user's gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Returns the whole response body as UTF-8 text; try-with-resources closes the stream even
     * when reading fails.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens a card of the list as the user taps it, claims the gift on its page as the page's script does. */
    private static GiftDetailFragment claim(CardListFragment list, String name) throws Exception {
        // Waits until a row with this title is bound before tapping it.
        TestSupport.play(name, () -> TestSupport.row(list.recyclerView, name) != null);
        TestSupport.row(list.recyclerView, name).performClick();
        BackActivity screen = TestSupport.next(GiftDetailFragment.class);
        GiftDetailFragment detail = (GiftDetailFragment) TestSupport.top(screen);
        ShadowWebView web = shadowOf(detail.mWebView);
        String session = AppContext.getInstance().getUserInfo().getSessionId();
        // The page URL must end with the signed-in user's session id, the same id the claim below
        // is sent with.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("&sessionId=" + session));
        // Group 1 is the path the script opens with GET before appending the session id, and group
        // 2 is the id it passes to notifyGetGift; DOTALL lets the match span lines of the page.
        Matcher m = Pattern.compile("x.open\\('GET','([^']+)'\\+sid\\).*notifyGetGift\\('([^']+)'", Pattern.DOTALL)
                .matcher(read(web.getLastLoadedUrl()));
        assertTrue(m.find());
        // The claim is requested on the account host with the session id appended, just as the
        // script's string concatenation does.
        String reply = read("http://account.example" + m.group(1) + session);
        ((AccountJS) web.getJavascriptInterface("accountjs")).notifyGetGift(m.group(2), reply);
        // The reply's data.cdkey is the gift code, which the page's copy link then carries.
        String cdkey = new JSONObject(reply).getJSONObject("data").getString("cdkey");
        // The web view client must take over the copy link, returning true, and put the code on
        // the clipboard.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(detail.mWebView, "objc://copy?text=" + cdkey));
        assertEquals(cdkey, TestSupport.clip());
        return detail;
    }

    @Test
    public void giftsFromMyGiftsToTheGiftCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.allowDownloads();

        // "my gifts" of the account asks a signed-out user to sign in first
        Navigator.openAccount(Robolectric.buildActivity(Activity.class).setup().get());
        BackActivity account = TestSupport.next(AccountFragment.class);
        // Tapping my gifts while signed out leads to sign-in, which signIn completes with the test
        // account.
        account.findViewById(R.id.tv_my_gift).performClick();
        TestSupport.signIn("xiaoming", "123456");

        // my gifts: none yet, so it offers the gift centre
        account.findViewById(R.id.tv_my_gift).performClick();
        BackActivity mine = TestSupport.next(MyGift2Fragment.class);
        MyGift2Fragment myGifts = (MyGift2Fragment) TestSupport.top(mine);
        // Child 4 of its flipper is the empty state, which holds the button to the gift centre.
        TestSupport.play("no gifts yet", () -> myGifts.mViewFlipper.getDisplayedChild() == 4);
        mine.findViewById(R.id.btn_go_gift_center).performClick();
        GiftCenterFragment centre = (GiftCenterFragment) TestSupport.top(TestSupport.next(GiftCenterFragment.class));

        // the tabs: hot, new, exclusive card lists, then my gifts
        String[] kinds = {"hot", "new", "exclusive"};
        // Pages 0 to 2 are card lists whose requests carry type=hot, new and exclusive in that
        // order; each page is shown before its fragment is taken, so that it loads.
        for (int i = 0; i < 3; i++) {
            centre.mViewPager.setCurrentItem(i);
            CardListFragment list = (CardListFragment) centre.pagerAdapter.getFragment(i);
            TestSupport.play(kinds[i] + " cards", () -> list.getDataCount() > 0 && list.flipper.getDisplayedChild() == 0);
            assertTrue(StubServer.control("/log").contains("type=" + kinds[i]));
        }
        centre.mViewPager.setCurrentItem(3);
        MyGiftFragment tab = (MyGiftFragment) centre.pagerAdapter.getFragment(3);
        // With no gift claimed yet, the tab settles on child 5 of its flipper.
        TestSupport.play("my gifts tab", () -> tab.mViewFlipper.getDisplayedChild() == 5);

        // a hot card: its page shows the app with a download button; claiming marks it in the list
        centre.mViewPager.setCurrentItem(0);
        CardListFragment hot = (CardListFragment) centre.pagerAdapter.getFragment(0);
        // claim returns the detail fragment so the test can go on to its bottom bar.
        GiftDetailFragment detail = claim(hot, "三国志·群英 新手礼包");
        assertEquals("三国志·群英", TestSupport.text(detail.mTvMain));
        detail.mBtnDown.performClick();
        // The download button must create a task for the app's package file.
        assertNotNull(DownloadManager.getInstance().findTaskByUrl(
                "http://apk.appmarket.example/apk/com.sanguo.qunying-1302.apk"));
        // An activity started with the package-archive type shows the installer was asked for once
        // the download ended.
        TestSupport.play("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", TestSupport.started().getType());
        // The row's status text must change to the claimed label after the claim is reported.
        TestSupport.play("claimed in the list", () -> "已领".equals(TestSupport.text(
                TestSupport.row(hot.recyclerView, "三国志·群英 新手礼包").findViewById(R.id.item_gift_status))));

        // my gifts tab: a pull shows the gift with its code
        centre.mViewPager.setCurrentItem(3);
        // A pull on the tab's second refresh layout reloads it and lists the claimed gift.
        TestSupport.pull(tab.mRefreshLayout2);
        TestSupport.play("gift listed", () -> tab.gifts.size() == 1 && tab.mViewFlipper.getDisplayedChild() == 0);
        // The listed gift's code must equal what the claim copied to the clipboard.
        assertEquals(TestSupport.clip(), tab.gifts.get(0).cdkey);

        // a second claim from the new tab: the my gifts tab offers a refresh, which lists both
        centre.mViewPager.setCurrentItem(1);
        claim((CardListFragment) centre.pagerAdapter.getFragment(1), "三国志·群英 周末礼包");
        // After the further claim the tab shows a refresh offer rather than reloading; pulling
        // that layout lists both gifts and hides the offer again.
        TestSupport.play("refresh offered", () -> tab.mLayoutRefresh.getVisibility() == View.VISIBLE);
        TestSupport.pull(tab.mRefreshLayout);
        TestSupport.play("both gifts", () -> tab.gifts.size() == 2 && tab.mLayoutRefresh.getVisibility() == View.GONE);

        // the account's my gifts screen reloads them too
        TestSupport.pull(myGifts.mRefreshLayout);
        TestSupport.play("my gifts", () -> myGifts.gifts.size() == 2 && myGifts.mViewFlipper.getDisplayedChild() == 0);
    }
}
