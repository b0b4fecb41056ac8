/*
 * Works through the safety centre of a signed-in user in a fixed order. A mobile number is bound,
 * security questions are set and then verified, and the password is changed. After each change the
 * centre reloads and shows the new grade. The server's debug state supplies the code sent by text
 * message. A helper cuts the form's countdown short by interrupting its worker thread. Each step
 * that changes the account first passes a password check on a separate screen.
 */
package cn.garnera.tool.market.ui.fragment.account;

import static cn.garnera.tool.market.testing.TestSupport.next;
import static cn.garnera.tool.market.testing.TestSupport.play;
import static cn.garnera.tool.market.testing.TestSupport.signIn;
import static cn.garnera.tool.market.testing.TestSupport.string;
import static cn.garnera.tool.market.testing.TestSupport.tap;
import static cn.garnera.tool.market.testing.TestSupport.tapInDialog;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static cn.garnera.tool.market.testing.TestSupport.top;
import static cn.garnera.tool.market.testing.TestSupport.type;
import static cn.garnera.tool.market.testing.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.utils.Navigator;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The safety centre (grade and bound flags from its encrypted reply); bind a mobile number after confirming the
 * password, with the 60 s code countdown after which a new code can be asked for; set security questions, then verify
 * them; change the password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static String lastCode() {
        // The server's /state reply has a "codes" object keyed by user name. The code is the part
        // after the first colon in that user's entry.
        return JsonParser.parseString(StubServer.control("/state")).getAsJsonObject().getAsJsonObject("codes")
                .get("tester").getAsString().split(":")[1];
    }

    /** The countdown sleeps a second per tick on its worker: wake it each round instead of waiting 60 s. */
    private static void runOutCountdown(ValidateMobileFragment form) throws Exception {
        play("countdown over", () -> {
            // Every live thread whose stack holds a frame from a class ending in CountdownTask is
            // interrupted, which ends its current sleep. play repeats this on each poll until the
            // form allows asking for a code again.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().endsWith("CountdownTask")) {
                        t.interrupt();
                    }
                }
            }
            return form.canGetCode;
        });
    }

    @Test
    public void safetyCentre() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAccount(launcher);
        BackActivity home = next(AccountFragment.class);
        // The first tap comes while signed out. Only the tap after signIn reaches the safety
        // centre.
        tap(home, R.id.tv_account_safe);
        signIn("tester", "secret1");
        tap(home, R.id.tv_account_safe);
        BackActivity safe = next(AccountSafeFragment.class);
        AccountSafeFragment centre = top(safe);
        // Flipper child 1 is shown once the secure info has loaded. A new account starts at the
        // low grade with no mobile set.
        play("secure info", () -> centre.mViewFlipper.getDisplayedChild() == 1);
        assertEquals("低", text(safe, R.id.tv_level));
        assertEquals(string(R.string.settings_account_security_not_setted), text(safe, R.id.tv_mobile_tip));

        // bind a mobile: confirm the password first (a wrong one is refused)
        tap(safe, R.id.layout_bind_mobile);
        BackActivity confirm = next(UserConfirmFragment.class);
        // A wrong password keeps the check page open with an error toast. The right one closes it
        // and opens the mobile form.
        type(confirm, R.id.et_pwd, "wrong12");
        tap(confirm, R.id.btn_confirm);
        waitForToast(string(0x7f0a0174));
        type(confirm, R.id.et_pwd, "secret1");
        tap(confirm, R.id.btn_confirm);
        play("confirmed", confirm::isFinishing);
        BackActivity bind = next(ValidateMobileFragment.class);
        ValidateMobileFragment form = top(bind);
        type(bind, R.id.et_number, "13912345678");
        tap(bind, R.id.tv_get_validate_code);
        play("code sent", () -> !form.canGetCode);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.tv_time).getVisibility());
        // A tap during the countdown sends nothing, so the server has seen only one send request.
        tap(bind, R.id.tv_get_validate_code);
        assertEquals(1, TestSupport.requests("secureCenter/sendCode"));
        runOutCountdown(form);
        tap(bind, R.id.tv_get_validate_code);
        // After the countdown has run out, a tap sends a second request and starts a new
        // countdown. The code typed next is the one from that latest request.
        play("second code", () -> TestSupport.requests("secureCenter/sendCode") == 2 && !form.canGetCode);
        type(bind, R.id.et_code, lastCode());
        tap(bind, R.id.btn_validate);
        waitForToast(string(0x7f0a00d0));
        // A successful bind closes the form, and the centre reloads one grade higher with the
        // mobile shown as set.
        play("centre reloaded", () -> bind.isFinishing() && "中".equals(text(safe, R.id.tv_level)));
        assertEquals(string(R.string.settings_account_security_setted), text(safe, R.id.tv_mobile_tip));

        // security questions: set two after confirming the password, then verify them
        tap(safe, R.id.layout_pwd_protect);
        confirm = next(UserConfirmFragment.class);
        type(confirm, R.id.et_pwd, "secret1");
        tap(confirm, R.id.btn_confirm);
        play("confirmed", confirm::isFinishing);
        BackActivity questions = next(AccountPwdProtectFragment.class);
        tap(questions, R.id.tv_question1);
        tapInDialog("您出生的城市是？");
        tap(questions, R.id.tv_question2);
        tapInDialog("您养的第一只宠物叫什么？");
        type(questions, R.id.et_answer1, "杭州");
        type(questions, R.id.et_answer2, "旺财");
        tap(questions, R.id.btn_setting);
        waitForToast(string(R.string.question_submit_success));
        // With both questions set the grade reaches high.
        play("centre reloaded", () -> questions.isFinishing() && "高".equals(text(safe, R.id.tv_level)));
        // Once questions exist, the same row opens the page in verify mode, showing the saved
        // questions. Correct answers close it and open a further page of the same fragment in
        // TYPE_CHANGE mode.
        tap(safe, R.id.layout_pwd_protect);
        BackActivity verify = next(AccountPwdProtectFragment.class);
        assertEquals("您出生的城市是？", text(verify, R.id.tv_question1));
        assertEquals("您养的第一只宠物叫什么？", text(verify, R.id.tv_question2));
        type(verify, R.id.et_answer1, "杭州");
        type(verify, R.id.et_answer2, "旺财");
        tap(verify, R.id.btn_setting);
        play("verified", verify::isFinishing);
        assertEquals(AccountPwdProtectFragment.TYPE_CHANGE,
                next(AccountPwdProtectFragment.class).getIntent().getIntExtra(AccountPwdProtectFragment.KEY_TYPE, 0));

        // change the password
        tap(safe, R.id.layout_fix_pwd);
        BackActivity fix = next(FixPwdFragment.class);
        type(fix, R.id.et_pwd, "secret1");
        type(fix, R.id.et_newpwd, "secret2");
        type(fix, R.id.et_newpwd2, "secret2");
        tap(fix, R.id.btn_fix);
        waitForToast(string(0x7f0a007e));
        play("closed", fix::isFinishing);
        // The change is checked straight against the server: the new password logs in and the old
        // one no longer does.
        assertTrue(AccountApi.login("tester", "secret2").status);
        assertFalse(AccountApi.login("tester", "secret1").status);
    }
}
