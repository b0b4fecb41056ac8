/*
 * Drives the gift screens through one sign-in cycle against the stub server, which is started once
 * for the class. The hot-cards page of the gift centre supplies the row that opens a gift detail.
 * The my-gifts page is fetched early and checked again after each change of user, so both
 * fragments stay alive across the steps and every later assertion reads the same objects. A
 * Failures collector is created first and must have recorded nothing by the end.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountLoginFragment;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * The gift pages signed out: my gifts asks to sign in; a gift page has no session and its claim goes to sign-in;
 * signing in reloads both with the session; signing out again shows the sign-in page and leaves the gift page be.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSignedOutTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void signedOutGiftPages() throws Exception {
        TestSupport.Failures failures = new TestSupport.Failures();
        // top returns the fragment that the opened activity shows, and the cast fails at once if
        // anything other than the gift centre opens.
        GiftCenterFragment centre = (GiftCenterFragment) TestSupport.top(
                TestSupport.open(BackActivity.class, GiftCenterFragment.class, new Intent()));
        CardListFragment hot = (CardListFragment) centre.pagerAdapter.getFragment(0);
        TestSupport.play("hot cards", () -> hot.getDataCount() > 0 && TestSupport.row(hot.recyclerView, "三国志·群英 新手礼包") != null);
        // Page 3 is selected before getFragment(3) is read, so the page the test holds is one the
        // pager has already shown.
        centre.mViewPager.setCurrentItem(3);
        MyGiftFragment mine = (MyGiftFragment) centre.pagerAdapter.getFragment(3);
        TestSupport.play("sign-in page", () -> mine.mViewFlipper.getDisplayedChild() == 4);
        mine.getView().findViewById(R.id.navigation).performClick();
        TestSupport.nextIntent(AccountLoginFragment.class);

        TestSupport.row(hot.recyclerView, "三国志·群英 新手礼包").performClick();
        GiftDetailFragment detail = (GiftDetailFragment) TestSupport.top(TestSupport.next(GiftDetailFragment.class));
        ShadowWebView web = shadowOf(detail.mWebView);
        // The URL loaded before sign-in is kept, and every later check is measured against it.
        String url = web.getLastLoadedUrl();
        assertFalse(url, url.contains("sessionId"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("if(!sid){location.href='objc://login'"));
        }
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(detail.mWebView, "objc://login"));
        TestSupport.signIn("lihua2017", "abc12345");
        String session = AppContext.getInstance().getUserInfo().getSessionId();
        // The expected URL appends &sessionId=…, so the first URL must already carry a query
        // string.
        TestSupport.play("page with session", () -> (url + "&sessionId=" + session).equals(web.getLastLoadedUrl()));
        TestSupport.play("my gifts", () -> mine.mViewFlipper.getDisplayedChild() == 5);

        // A user event with null info acts as sign-out here, and the my-gifts page has to fall
        // back to flipper child 4.
        EventBus.getDefault().post(new UserInfoEvent(null));
        TestSupport.play("sign-in page again", () -> mine.mViewFlipper.getDisplayedChild() == 4);
        // Sign-out must not reload the detail page, so it still shows the URL with the session.
        assertEquals(url + "&sessionId=" + session, web.getLastLoadedUrl());
        assertTrue(failures.seen.toString(), failures.seen.isEmpty());
    }
}
