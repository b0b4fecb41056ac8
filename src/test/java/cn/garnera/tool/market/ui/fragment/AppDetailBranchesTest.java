/*
 * Opens an app detail for an id the stub server does not know and waits for the error page, shown
 * as flipper child 2. The server log is cleared, reload is tapped, and the test checks the flipper
 * drops to child 1 and that exactly one new detail request is made. It then counts how many opens
 * show the slide-back tip; the failed open is counted among them.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** An id the server does not know shows the detail's error page, whose retry asks again; the slide-back tip shows on the first two opens only. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static BackActivity open(String id) {
        // Every open goes through a fresh BackActivity hosting AppDetailFragment, with the package
        // id passed as ARG_ID.
        return TestSupport.open(BackActivity.class, AppDetailFragment.class, new Intent().putExtra(AppDetailFragment.ARG_ID, id));
    }

    @Test
    public void errorPageRetriesAndTheSlideTipShowsTwice() throws Exception {
        BackActivity host = open("com.no.such.app");
        AppDetailFragment detail = (AppDetailFragment) TestSupport.top(host);
        TestSupport.play("error page", () -> detail.mViewFlipper.getDisplayedChild() == 2);
        // Clearing the log means the request count checked afterwards covers only the retry, not
        // the first failed load.
        StubServer.control("/log?clear=1");
        host.findViewById(R.id.button_reload).performClick();
        // Child 1 is asserted straight after the click, before any reply can arrive, so reload
        // switches the flipper away from the error page at once.
        assertEquals(1, detail.mViewFlipper.getDisplayedChild());
        TestSupport.play("error page again", () -> detail.mViewFlipper.getDisplayedChild() == 2);
        assertEquals(1, TestSupport.requests("/detail?"));

        // The tip counts three opens: the failed one and the first reader open show it, and the
        // second reader open hides it.
        assertEquals(View.VISIBLE, detail.mLayoutSlideTip.getVisibility());
        assertEquals(View.VISIBLE, ((AppDetailFragment) TestSupport.top(open("com.xinghe.reader"))).mLayoutSlideTip.getVisibility());
        assertEquals(View.GONE, ((AppDetailFragment) TestSupport.top(open("com.xinghe.reader"))).mLayoutSlideTip.getVisibility());
    }
}
