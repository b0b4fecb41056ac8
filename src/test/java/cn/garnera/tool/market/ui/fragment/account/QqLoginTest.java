/*
 * Drives QQ sign-in end to end under Robolectric. qqLogin opens the login page and taps the QQ
 * icon. It then fetches the OAuth page's URL, with an added uin, over HTTP without following
 * redirects, and hands the 302's Location to the page's own WebViewClient. The launcher field must
 * be built before the first qqLogin call, and login is reassigned on each call so later checks
 * watch the newest login page. The single test runs three sign-ins in order; the last one skips
 * the bind screen only because the first one bound that QQ.
 */
package cn.garnera.tool.market.ui.fragment.account;

import static cn.garnera.tool.market.testing.TestSupport.next;
import static cn.garnera.tool.market.testing.TestSupport.play;
import static cn.garnera.tool.market.testing.TestSupport.tap;
import static cn.garnera.tool.market.testing.TestSupport.tapText;
import static cn.garnera.tool.market.testing.TestSupport.top;
import static cn.garnera.tool.market.testing.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.utils.Navigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;


/**
 * QQ login from the login page: the OAuth page, its redirect with the code, then the bind screen for a QQ not yet
 * bound (new account on the first tab, existing account on the second) or straight in for a bound one.
 */
@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {

    /**
     * Runs once before any test in the class, so all three sign-ins below share one running
     * server.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private Activity launcher;
    private BackActivity login;

    /** The login page's QQ icon; the QQ user signs in on the OAuth page, which redirects with the code. */
    private BackActivity qqLogin(String uin) throws Exception {
        Navigator.openAccountLogin(launcher);
        login = next(AccountLoginFragment.class);
        tap(login, R.id.iv_qq_btn);
        BackActivity auth = next(QQAuthFragment.class);
        WebView web = auth.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://graph.qq.com/oauth2.0/authorize?response_type=code&"));
        // The appended uin picks which QQ user signs in. Redirects are turned off so the 302 and
        // its Location header can be read instead of followed.
        HttpURLConnection signIn = (HttpURLConnection) new URL(page + "&uin=" + uin).openConnection();
        signIn.setInstanceFollowRedirects(false);
        assertEquals(302, signIn.getResponseCode());
        // Passing the Location to the page's own WebViewClient acts as the WebView navigating to
        // the redirect, which is what makes the QQ page finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn.getHeaderField("Location"));
        // play keeps going until the QQ page is finishing, so the next screen exists before the
        // caller looks for it.
        play("QQ page closed", auth::isFinishing);
        return auth;
    }

    private View page(BackActivity bind, int index) {
        AccountBindFragment tabs = top(bind);
        // Reads the tab's fragment from the pager adapter by index, so typed fields land in that
        // tab: 0 is the new-account tab, 1 the existing-account tab.
        return tabs.pagerAdapter.getFragment(index).getView();
    }

    @Test
    public void qqLoginBindsThenSignsIn() throws Exception {
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        String[] tabs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.qq_fragment_tab_titles);

        // an unbound QQ: the bind screen; its first tab registers a new account tied to this QQ
        qqLogin("20001");
        // An unbound QQ signs nobody in yet; the user stays null until a bind completes.
        assertNull(AppContext.getInstance().getUserInfo());
        BackActivity bind = next(AccountBindFragment.class);
        View newUser = page(bind, 0);
        type(newUser, R.id.et_user_name, "qqfan01");
        type(newUser, R.id.et_pwd, "qqpass01");
        type(newUser, R.id.et_pwd2, "qqpass01");
        tap(newUser, R.id.btn_bind);
        // Both the bind screen and the login page must finish before the signed-in user is read.
        play("signed in", () -> bind.isFinishing() && login.isFinishing());
        assertEquals("qqfan01", AppContext.getInstance().getUserInfo().getUserName());

        // another unbound QQ bound to an existing account on the second tab
        qqLogin("20002");
        BackActivity bind2 = next(AccountBindFragment.class);
        // Switches to the second tab by tapping its title from qq_fragment_tab_titles, as a user
        // would, before that tab's page is read.
        tapText(bind2.getWindow().getDecorView(), tabs[1]);
        View oldUser = page(bind2, 1);
        type(oldUser, R.id.et_user_name, "xiaoming");
        type(oldUser, R.id.et_pwd, "123456");
        tap(oldUser, R.id.btn_bind);
        play("signed in", () -> bind2.isFinishing() && login.isFinishing());
        assertEquals("xiaoming", AppContext.getInstance().getUserInfo().getUserName());

        // a bound QQ signs straight in
        qqLogin("20001");
        // uin 20001 is now bound to qqfan01, so only the login page has to close and no bind
        // screen appears.
        play("signed in", login::isFinishing);
        assertEquals("qqfan01", AppContext.getInstance().getUserInfo().getUserName());
        // No further activity was started by the bound sign-in.
        assertNull(TestSupport.started());
    }
}
