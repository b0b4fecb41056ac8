package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import stubs.server.StubServer;

/**
 * The screens of ui/fragment A–L against the replacement server: a fragment opened by itself in a host
 * loads (HostActivity's onHostCreate makes it visible): downloads, updates, about, feedback and the
 * red-envelope switch (the J3 lists: GameAppTabsJobTest, CategoryCentreJobTest, RichListJobTest, EventsJobTest,
 * FirstPublishJobTest).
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
}
