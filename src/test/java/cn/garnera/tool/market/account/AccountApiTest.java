package cn.garnera.tool.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * AccountApi.login against the replacement account server: a known user gets a session, an unknown one the
 * server's reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void loginKnownAndUnknownUser() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setContext(app);
        PreferenceStore.init(app);

        ServerResponse<LoginRet> ok = AccountApi.login("xiaoming", "123456");
        assertNotNull(ok);
        assertTrue(ok.status);
        assertEquals("xiaoming", ok.data.userName);
        assertFalse(ok.data.sessionId == null || ok.data.sessionId.isEmpty());

        ServerResponse<LoginRet> unknown = AccountApi.login("nobody_here", "123456");
        assertNotNull(unknown);
        assertFalse(unknown.status);
        assertNull(unknown.data);
        assertFalse(unknown.msg == null || unknown.msg.isEmpty());
    }
}
