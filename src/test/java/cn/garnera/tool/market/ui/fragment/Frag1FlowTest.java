package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import stubs.server.StubServer;

/**
 * The screens of ui/fragment A–L against the replacement server: a fragment opened by itself in a host
 * loads (HostActivity's onHostCreate makes it visible): the red-envelope switch without the chat app (about and
 * feedback: SettingsJobTest; the J3 lists: GameAppTabsJobTest, CategoryCentreJobTest, RichListJobTest, EventsJobTest,
 * FirstPublishJobTest; downloads and updates: DownloadJobTest, AppUpdateJobTest).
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
