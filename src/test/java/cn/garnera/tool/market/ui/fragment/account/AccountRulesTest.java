/*
 * Fills the login and register forms through the type and tap helpers and checks each rule by
 * waiting for its toast. It then lets the server forget the session and checks how open screens
 * react. Each screen is taken with next right after the step that starts it, so the steps must
 * keep their order. The session part relies on the user that the register step has just signed in.
 */
package cn.garnera.tool.market.ui.fragment.account;

import static cn.garnera.tool.market.testing.TestSupport.next;
import static cn.garnera.tool.market.testing.TestSupport.play;
import static cn.garnera.tool.market.testing.TestSupport.string;
import static cn.garnera.tool.market.testing.TestSupport.tap;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static cn.garnera.tool.market.testing.TestSupport.type;
import static cn.garnera.tool.market.testing.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.utils.Navigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The account rules: login name 2–21 and password 6–20 characters, a wrong password (the page stays and can be swiped
 * back again); register needs the agreement box (its page opens from the link), a name of 3–21 and equal passwords,
 * then signs in; an expired session (code -1) logs the user out on every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Both fields are filled before the tap, because the button reads them at that moment.
     */
    private static void login(BackActivity page, String name, String password) {
        type(page, R.id.et_user_name, name);
        type(page, R.id.et_pwd, password);
        tap(page, R.id.btn_login);
    }

    @Test
    public void loginRegisterAndSessionRules() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAccountLogin(launcher);
        BackActivity page = next(AccountLoginFragment.class);
        String nameRule = string(R.string.login_error_user_name);
        String passwordRule = string(R.string.login_error_pwd);
        // Each rule is hit just past its limit. "x" has 1 character, under the minimum of 2, and
        // the next name has 22 characters, over 21. The password "12345" has 5 characters, under
        // 6, and the next has 21, over 20.
        login(page, "x", "123456");
        waitForToast(nameRule);
        login(page, "x234567890123456789012", "123456");
        waitForToast(nameRule);
        login(page, "xiaoming", "12345");
        waitForToast(passwordRule);
        login(page, "xiaoming", "123456789012345678901");
        waitForToast(passwordRule);
        // A well-formed but wrong password gets to the server, whose message is shown. The page
        // must stay open with swipe-back still on.
        login(page, "xiaoming", "654321");
        waitForToast("密码错误");
        assertFalse(page.isFinishing());
        assertTrue(page.getSlideBack().isEnabled());

        tap(page, R.id.tv_register);
        BackActivity register = next(RegisterFragment.class);
        // "ab" would pass login's minimum of 2 but fails register's 3. It is not reported yet,
        // because the agreement box is checked first and the first tap shows the agreement toast.
        type(register, R.id.et_user_name, "ab");
        type(register, R.id.et_pwd, "pass1234");
        type(register, R.id.et_pwd2, "pass1234");
        tap(register, R.id.btn_register);
        waitForToast(string(R.string.please_agree_agreement));
        tap(register, R.id.tv_agreement);
        BackActivity agreement = next(AgreementFragment.class);
        // Tapping the agreement page's title bar closes it and returns to the form.
        tap(agreement, R.id.ll_title);
        play("agreement closed", agreement::isFinishing);
        tap(register, R.id.cb_readed);
        tap(register, R.id.btn_register);
        waitForToast(string(R.string.register_name_length));
        // With the box ticked, the name is fixed and the second password is made different to
        // reach the mismatch rule. Once the two match, registering closes both the register and
        // the login pages and leaves the new user signed in.
        type(register, R.id.et_user_name, "newbie01");
        type(register, R.id.et_pwd2, "pass4321");
        tap(register, R.id.btn_register);
        waitForToast(string(R.string.register_retry_pwd_wrong));
        type(register, R.id.et_pwd2, "pass1234");
        tap(register, R.id.btn_register);
        play("registered", () -> register.isFinishing() && page.isFinishing());
        assertEquals("newbie01", AppContext.getInstance().getUserInfo().getUserName());

        // the server forgets the session: the next account page that asks is told, and so is every screen
        Navigator.openAccount(launcher);
        BackActivity open = next(AccountFragment.class);
        assertEquals("newbie01", text(open, R.id.tv_info));
        StubServer.control("/reset");
        Navigator.openAccount(launcher);
        BackActivity home = next(AccountFragment.class);
        play("logged out", () -> string(R.string.account_re_login).equals(text(home, R.id.tv_info)));
        assertEquals(string(R.string.account_not_login), text(open, R.id.tv_info));
        assertNull(AppContext.getInstance().getUserInfo());
        assertNull(UserInfo.getUserInfo());
    }
}
