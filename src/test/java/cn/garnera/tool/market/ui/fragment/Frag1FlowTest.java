package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishListFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.HotFragment;
import stubs.server.StubServer;

/**
 * The screens of ui/fragment A–L against the replacement server: a fragment opened by itself in a host
 * loads (HostActivity's onHostCreate makes it visible), category app lists, the
 * category centre with its icons, the apps tab's featured list and category tree, rich topic list, events,
 * first publish, downloads, updates, about, feedback and the red-envelope switch.
 */
@RunWith(RobolectricTestRunner.class)
public class Frag1FlowTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
        StubServer.control("/reset");
    }

    private static BackActivity open(Class<?> fragment, Intent intent) {
        return TestSupport.open(BackActivity.class, fragment, intent);
    }

    @Test
    public void screensWork() throws Exception {
        // A category's apps (app detail, its related list and big images: AppDetailJobTest).
        Intent category = new Intent();
        category.putExtra(AppSimpleListFragment.KEY_ID, "/applist?id=40");
        category.putExtra(AppSimpleListFragment.KEY_TITLE, "title");
        final AppSimpleListFragment apps = (AppSimpleListFragment) TestSupport.top(open(AppSimpleListFragment.class, category));
        TestSupport.waitFor("category apps", () -> apps.getDataCount() > 0);
        assertEquals("title", apps.mTvTitle.getText().toString());

        // Category centre: both lists load, each with its own icons.
        final ClassifyCenterFragment centre = (ClassifyCenterFragment) TestSupport.top(open(ClassifyCenterFragment.class, new Intent()));
        TestSupport.waitFor("categories", () -> centre.gameEntities.size() > 0 && centre.softEntities.size() > 0);
        assertEquals(0, centre.mViewFlipper.getDisplayedChild());
        assertEquals(ClassifyAdapter.TYPE_GAME, centre.gamesAdapter.type);
        assertNotEquals(0, ClassifyAdapter.getIconResId(centre.gamesAdapter.type, "42"));
        assertNotEquals(0, ClassifyAdapter.getIconResId(centre.softsAdapter.type, "34"));

        // Rich topic list and events.
        Intent topic = new Intent();
        topic.putExtra(AppRichListFragment.KEY_ID, "/topics/1");
        topic.putExtra(AppRichListFragment.KEY_TITLE, "topic");
        final AppRichListFragment rich = (AppRichListFragment) TestSupport.top(open(AppRichListFragment.class, topic));
        TestSupport.waitFor("topic", () -> rich.flipper.getDisplayedChild() == 0 && rich.adapter.getItemCount() > 1);
        final EventFragment events = (EventFragment) TestSupport.top(open(EventFragment.class, new Intent()));
        TestSupport.waitFor("events", () -> events.getDataCount() > 0);

        // The apps tab's pages: featured list, then the category tree.
        final GameTabsFragment appsTab = (GameTabsFragment) TestSupport.top(open(GameTabsFragment.class, new Intent()));
        TestSupport.waitFor("featured apps", () -> child(appsTab, BestListFragment.class).getDataCount() > 0);
        appsTab.mViewPager.setCurrentItem(1);
        final AppClassifyFragment tree = (AppClassifyFragment) appsTab.pagerAdapter.getFragment(1);
        TestSupport.waitFor("category tree", () -> tree.entities.size() > 0 && tree.mViewFlipper.getDisplayedChild() == 0);


        // First publish: the hot tab, then the first-publish tab.
        BackActivity firstHost = open(FirstPublishFragment.class, new Intent());
        final Fragment first = TestSupport.top(firstHost);
        final BaseListFragment hotGames = child(first, HotFragment.class);
        TestSupport.waitFor("hot first publish", () -> hotGames.getDataCount() > 0);
        ((ViewPager) firstHost.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.waitFor("first publish list", () -> child(first, FirstPublishListFragment.class).getDataCount() > 0);

        // Downloads and updates open.
        final DownloadFragment downloads = (DownloadFragment) TestSupport.top(open(DownloadFragment.class, new Intent()));
        TestSupport.waitFor("downloads", () -> downloads.mViewFlipper.getDisplayedChild() == 1 && downloads.adapter != null);
        assertNotNull(TestSupport.top(open(AppUpdateFragment.class, new Intent())).getView());

        // About: tapping the title closes it.
        BackActivity about = open(AboutFragment.class, new Intent());
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.tv_title).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(about.isFinishing());

        // Feedback: an empty text is refused; a text is posted, and the page closes.
        BackActivity feedback = open(FeedbackFragment.class, new Intent());
        feedback.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(feedback.getString(R.string.feedback_none_content), ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("很好用");
        feedback.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor("feedback sent", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return feedback.isFinishing();
        });
        assertEquals(feedback.getString(2131362109), ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.control("/state").contains("很好用"));

        // Red-envelope helper: off at first; without WeChat it cannot be switched on.
        BackActivity hongbao = open(HongbaoFragment.class, new Intent());
        HongbaoFragment helper = (HongbaoFragment) TestSupport.top(hongbao);
        assertEquals(hongbao.getString(R.string.txt_stopped), ((TextView) hongbao.findViewById(R.id.mFunctionStats)).getText().toString());
        ShadowLooper.idleMainLooper();
        helper.mSwitch.performClick();
        TestSupport.waitFor("no-WeChat notice", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("微信"));
    }

    /** The child page of the given class that a pager fragment holds. */
    static BaseListFragment child(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (BaseListFragment) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
