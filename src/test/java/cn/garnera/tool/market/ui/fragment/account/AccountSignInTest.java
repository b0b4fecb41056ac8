/*
 * Takes one user through the account home: signing in, the copy of the user kept in encrypted
 * storage, editing the profile through its dialogs, uploading an avatar and logging out. Each
 * screen is taken with next after the tap that opens it. Results are checked on screen, in
 * AppContext, in the stored user and on the server: the profile is read back through the API, and
 * the session list through the server's /state reply. The steps depend on one another, since
 * editing needs the session and the upload needs the settings screen still open.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.DatePicker;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.UserDetailInfo;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.utils.Navigator;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * From the account home, sign in, come back signed in (the stored user), edit the profile with its dialogs, upload
 * an avatar from the gallery through the crop step, and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The profile the server keeps for the signed-in user. */
    private static UserDetailInfo profile() {
        // This works only while signed in, because it reads the session from AppContext's current
        // user.
        return AccountApi.getUserInfo(AppContext.getInstance().getUserInfo().getSessionId()).data;
    }

    @Test
    public void signInEditProfileAndLogOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAccount(launcher);
        BackActivity home = next(AccountFragment.class);
        assertEquals(string(R.string.account_not_login), text(home, R.id.tv_info));

        tap(home, R.id.tv_login_text);
        // signIn finishes the login started by the tap, and the home screen then shows the user
        // name.
        signIn("xiaoming", "123456");
        assertEquals("xiaoming", text(home, R.id.tv_info));
        UserInfo user = AppContext.getInstance().getUserInfo();
        assertEquals("10001", user.getUid());
        // what AppContext reads at the next start: the encrypted file holds the same session
        UserInfo stored = UserInfo.getUserInfo();
        assertEquals(user.getSessionId(), stored.getSessionId());
        assertEquals("xiaoming", stored.getUserName());

        // account settings: details load; edits turn on the leave warning
        tap(home, R.id.tv_info);
        BackActivity settings = next(AccountSettingFragment.class);
        AccountSettingFragment form = top(settings);
        // The wait lasts until the details have arrived. The name field is still empty and the
        // gender field shows its unset text.
        play("details", () -> form.userDetail != null && form.mEtName.getText().length() == 0
                && string(0x7f0a011c).equals(text(settings, R.id.tv_gender)));
        type(settings, R.id.et_name, "王小明");
        type(settings, R.id.et_email, "xm@mail.example");
        // Leaving with unsaved edits raises a warning dialog instead of closing. Cancelling it
        // keeps the screen and the edits.
        tap(settings, R.id.ll_title);
        assertFalse(settings.isFinishing());
        tapInDialog(string(R.string.dialog_cancel));
        tap(settings, R.id.tv_birthday);
        DatePicker picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from zero, so (1990, 2, 5) is shown and saved as "1990-3-5",
        // with no zero padding.
        picker.updateDate(1990, 2, 5);
        tapInDialog(string(R.string.dialog_ok));
        tap(settings, R.id.tv_gender);
        tapInDialog("男");
        // The gender dialog needs a choice and then OK. This choice is saved as sex "1".
        tapInDialog(string(R.string.dialog_ok));
        assertEquals("1990-3-5", text(settings, R.id.tv_birthday));
        assertEquals("男", text(settings, R.id.tv_gender));
        // Finish saves the profile. The fields are then read back from the server to show they
        // were stored.
        tap(settings, R.id.tv_finish);
        waitForToast(string(0x7f0a0138));
        UserDetailInfo saved = profile();
        assertEquals("王小明", saved.real_name);
        assertEquals("1990-3-5", saved.birthday);
        assertEquals("1", saved.sex);
        assertEquals("xm@mail.example", saved.contact_email);

        // avatar: gallery, crop, multipart upload; the new picture is stored with the user
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(settings, R.id.btn_upload);
        tapInDialog(string(R.string.dialog_ok));
        ShadowActivity shadow = shadowOf(settings);
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(settings, R.id.btn_upload);
        tapInDialog(app.getResources().getStringArray(0x7f0d000e)[1]);
        Intent pick = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result passes a content URI back. The app then starts a crop that writes to the
        // file named in its "output" extra.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        // A short byte sequence is written to the crop output before RESULT_OK is sent back, so
        // the upload has a file to send.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The uploaded picture's address contains the uid, and the stored user's picture must
        // equal the server's figureurl.
        play("avatar uploaded", () -> UserInfo.getUserInfo().getPic().contains("/avatar/10001-"));
        assertEquals(profile().figureurl, UserInfo.getUserInfo().getPic());

        // log out: the screen closes, the stored user is gone and every screen is told
        tap(settings, R.id.btn_loginout);
        // After the logout is confirmed, the screen closes, both copies of the user are cleared
        // and the home screen shows not-logged-in. The server drops the session a moment later, so
        // that check is polled.
        tapInDialog(string(R.string.dialog_ok));
        play("settings closed", settings::isFinishing);
        assertNull(AppContext.getInstance().getUserInfo());
        assertNull(UserInfo.getUserInfo());
        assertEquals(string(R.string.account_not_login), text(home, R.id.tv_info));
        play("server session ended", () -> !JsonParser.parseString(StubServer.control("/state")).getAsJsonObject()
                .getAsJsonObject("sessions").has(user.getSessionId()));
    }

    /**
     * Searches the view tree depth first and returns the first view of the given type, checking
     * the view itself before its children. It returns null if none is found.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
