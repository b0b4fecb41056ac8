/*
 * Follows one detail screen from start to finish. An outside app's checkupdate intent lands in
 * AppDetailActivity, and the test waits until content, "others also like" and at least two
 * screenshots are in. Each tap then either starts an intent, caught through TestSupport.started()
 * and sometimes launched, or changes the detail's own views. Several steps idle the main looper
 * between taps because a click handler does not take a second tap in the same frame.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.garnera.tool.market.JSInterface.AccountJS;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.AppDetailActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.widget.ExpandableTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * An outside app's checkupdate intent opens the detail of an app; everything loads; screenshots open the viewer
 * at the tapped image; the description expands and collapses; three gift cards show, the header toggles the fourth,
 * a card opens its gift page, and a claim there marks it; related apps and "others also like" open their details.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void checkUpdateIntentShowsTheDetail() throws Exception {
        // Only the action string and the id extra are given; the launch must resolve that to
        // AppDetailActivity by itself.
        Intent outside = new Intent("cn.garnera.tool.market.sdk.checkupdate").putExtra("id", "com.sanguo.qunying");
        HostActivity host = (HostActivity) TestSupport.launch(outside);
        assertTrue(host instanceof AppDetailActivity);
        AppDetailFragment detail = (AppDetailFragment) TestSupport.top(host);
        // Needing more than one screenshot child is what lets the test tap index 1 next; child 0
        // of the flipper is the loaded content.
        TestSupport.waitFor("detail", () -> detail.mViewFlipper.getDisplayedChild() == 0
                && detail.mOtherLikeLayout.getVisibility() == View.VISIBLE && detail.mImagesRecycler.getChildCount() > 1);
        assertEquals("三国志·群英", detail.mTvTitle.getText().toString());
        assertTrue(detail.mTvAuthor.getText().toString().contains(detail.appDetail.sellerName));
        assertEquals(View.VISIBLE, detail.mLayoutSlideTip.getVisibility());

        // a screenshot opens the big-image viewer at its index
        detail.mImagesRecycler.getChildAt(1).performClick();
        // TestSupport.started() returns the intent the screenshot tap started; its extras are
        // checked before it is launched.
        Intent images = TestSupport.started();
        assertEquals(BigImageFragment.class.getName(), images.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        assertEquals(1, images.getIntExtra(BigImageFragment.EXTRA_INDEX, -1));
        assertEquals(detail.appDetail.screenshots, images.getStringArrayListExtra(BigImageFragment.EXTRA_URLS));
        // Launching the viewer confirms that it pages through every screenshot and opens at the
        // tapped index, 1.
        BigImageFragment big = TestSupport.top(TestSupport.launch(images));
        assertEquals(detail.appDetail.screenshots.size(), big.mViewPager.getAdapter().getCount());
        assertEquals(1, big.mViewPager.getCurrentItem());

        // the description expands and collapses
        ExpandableTextView desc = detail.mTvDesc;
        // The first tap on layout_desc expands the text; play waits until the expand animation has
        // ended.
        host.findViewById(R.id.layout_desc).performClick();
        TestSupport.play("expanded", () -> desc.isExpanded() && !desc.isAnimating());
        // Once expanded, maxLines must be at least the line count, so no line is cut off.
        assertTrue(desc.getLineCount() > 0 && desc.getMaxLines() >= desc.getLineCount());
        host.findViewById(R.id.layout_desc).performClick();
        TestSupport.play("collapsed", () -> !desc.isExpanded() && !desc.isAnimating());
        // Collapsing returns the description to two lines.
        assertEquals(2, desc.getMaxLines());

        // four gifts: three shown, the header toggles the fourth; a card opens its page
        assertEquals(1 + 3, detail.mLayoutGift.getChildCount());
        host.findViewById(R.id.layout_app_gift_header).performClick();
        assertEquals(1 + 4, detail.mLayoutGift.getChildCount());
        ShadowLooper.idleMainLooper();   // a click handler takes the next tap after a frame
        // The second header tap hides the fourth card again; the idle before it is what lets this
        // tap register.
        host.findViewById(R.id.layout_app_gift_header).performClick();
        assertEquals(1 + 3, detail.mLayoutGift.getChildCount());
        // Child 0 is the header, so child 1 is the first card and matches cards.get(0).
        detail.mLayoutGift.getChildAt(1).performClick();
        Intent gift = TestSupport.started();
        assertEquals(WebPageFragment.class.getName(), gift.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        // The gift page URL ends in "&id=" followed by the card id, which ties the page to that
        // card.
        assertTrue(gift.getStringExtra("url").endsWith("&id=" + detail.appDetail.cards.get(0).id));
        // Calling notifyGetGift directly plays the part of the web page; the following idle lets
        // the posted update reach the card.
        new AccountJS().notifyGetGift(detail.appDetail.cards.get(0).id, "{}");   // claimed on that page
        ShadowLooper.idleMainLooper();
        assertEquals("已领", TestSupport.text(detail.mLayoutGift.getChildAt(1), R.id.tv_card_status));

        // a related app and an "others also like" row open their details; the related header lists them all
        ViewGroup cell = (ViewGroup) detail.mLayoutFourApp.getChildAt(0);
        // The first related-app cell must open a detail whose "id" extra is that of
        // relates.get(0).
        cell.findViewById(R.id.iv_icon).performClick();
        assertEquals(detail.appDetail.relates.get(0).id, TestSupport.started().getStringExtra("id"));
        // Idling here lets the related header take its tap.
        ShadowLooper.idleMainLooper();
        detail.mLayoutReleatesHeader.performClick();
        AppSimpleListFragment related = TestSupport.top(TestSupport.launch(TestSupport.started()));
        TestSupport.waitFor("related apps", () -> related.getDataCount() > 0 && related.flipper.getDisplayedChild() == 0);
        // The related list loads from a request for the same package, which must appear in the
        // stub server log.
        assertTrue(StubServer.control("/log").contains("/relates/com.sanguo.qunying"));
        // Child 1 of the "others also like" layout opens another AppDetailFragment, and the list
        // behind it came from a /like/ request.
        detail.mOtherLikeLayout.getChildAt(1).performClick();
        Intent liked = TestSupport.started();
        assertEquals(AppDetailFragment.class.getName(), liked.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        assertTrue(StubServer.control("/log").contains("/like/"));
    }
}
