package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.JSInterface.AccountJS;
import cn.garnera.tool.market.JSInterface.JsCallJava;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountLoginFragment;
import cn.garnera.tool.market.utils.Navigator;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.host.Phone;
import stubs.server.StubServer;

/**
 * An event page in the in-app web page. Under Robolectric the WebView runs no script, so the test calls the
 * bridges with what the served page passes them, and reads what the app loads back into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    private static final String URL = "http://apk.appmarket.example/page/event301.html";

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static String notified(String status, String resid) {
        return "javascript: iToolsTaskNotify([{\"code\":\"download\",\"status\":\"" + status + "\",\"resid\":\""
                + resid + "\"}])";
    }

    @Test
    public void eventPageUsesTheBridges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.allowDownloads();
        TestSupport.Failures failures = new TestSupport.Failures();

        Navigator.openWebPage(Robolectric.buildActivity(Activity.class).setup().get(), "活动", URL);
        BackActivity screen = TestSupport.next(WebPageFragment.class);
        WebPageFragment page = (WebPageFragment) TestSupport.top(screen);
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(page.mWebView.getSettings().getJavaScriptEnabled());
        // a page that has the bridges does not also reach the phone's files
        assertFalse(page.mWebView.getSettings().getAllowFileAccess());
        JsCallJava external = (JsCallJava) web.getJavascriptInterface("external");
        assertTrue(web.getJavascriptInterface("accountjs") instanceof AccountJS);
        WebViewClient client = web.getWebViewClient();

        // what the page's script passes: its resource id and its app
        String html;
        try (InputStream in = new URL(URL).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("var RES='([^']+)';var APP=(\\{.*?\\});").matcher(html);
        assertTrue(m.find());
        String res = m.group(1);
        JSONObject a = new JSONObject(m.group(2));
        String pkg = a.getString("id");
        assertEquals(pkg + "&" + a.getInt("version_code") + "&", res);

        // on load: nothing known of the app yet; the bottom bar shows it; the user is signed out
        assertEquals("[]", external.GetResourceInfo(new String[]{res}, "download"));
        external.showAppBanner(m.group(2));
        TestSupport.play("app bar", () -> page.mLayoutApp.getVisibility() == View.VISIBLE);
        assertEquals(a.getString("name"), TestSupport.text(page.mLayoutApp.findViewById(R.id.tv_main_title)));
        assertEquals("{}", external.getUserInfo());
        assertEquals("", external.getAccountSession());
        assertFalse(external.getDevUid().isEmpty());
        external.onEvent("event_page_open");

        // download: the page is told it runs, then that it is done; it can ask at any time
        StubServer.control("/throttle?ms=200");
        assertTrue(external.Download(res, a.getString("name"), a.getString("url"), a.getString("icon")));
        assertEquals(res, DownloadManager.getInstance().findTaskByUrl(a.getString("url")).getTitle());
        TestSupport.play("running pushed", () -> notified("running", res).equals(web.getLastLoadedUrl()));
        assertTrue(external.GetResourceInfo(new String[]{res}, "download").contains("\"status\":\"running\""));
        external.Download(res, a.getString("name"), a.getString("url"), a.getString("icon"));
        TestSupport.play("pause pushed", () -> notified("pause", res).equals(web.getLastLoadedUrl()));
        assertTrue(external.GetResourceInfo(new String[]{res}, "download").contains("\"status\":\"pause\""));
        StubServer.control("/throttle?ms=0");
        external.Download(res, a.getString("name"), a.getString("url"), a.getString("icon"));
        TestSupport.play("success pushed", () -> notified("success", res).equals(web.getLastLoadedUrl()));
        assertTrue(external.GetResourceInfo(new String[]{res}, "download").contains("\"status\":\"success\""));
        TestSupport.play("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", TestSupport.started().getType());

        // installed: the page is told to offer "open"
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = a.getInt("version_code");
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        TestSupport.play("open pushed", () -> notified("open", res).equals(web.getLastLoadedUrl()));
        assertTrue(external.GetResourceInfo(new String[]{res}, "download").contains("\"status\":\"open\""));
        assertFalse(external.isAppRunning(pkg));
        ComponentName main = Phone.launcher(pkg);
        external.openApp(pkg);
        assertEquals(main, TestSupport.started().getComponent());

        // links and calls that open screens or copy
        external.OpenAppDetail(pkg);
        assertEquals(pkg, TestSupport.nextIntent(AppDetailFragment.class).getStringExtra("id"));
        external.OpenAppTopic("1", "周末必玩的十款休闲游戏");
        Intent topic = TestSupport.nextIntent(AppRichListFragment.class);
        assertEquals("1", topic.getStringExtra("id"));
        assertEquals("周末必玩的十款休闲游戏", topic.getStringExtra("title"));
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "objc://appInfo?appid=" + pkg));
        assertEquals(pkg, TestSupport.nextIntent(AppDetailFragment.class).getStringExtra("id"));
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "objc://copy?text=SG-2017"));
        assertEquals("SG-2017", TestSupport.clip());
        external.openAccountLogin();
        TestSupport.nextIntent(AccountLoginFragment.class);

        // signing in from the page's login link: the page reloads with the session and can read the user
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "objc://login"));
        TestSupport.signIn("tester", "secret1");
        String session = AppContext.getInstance().getUserInfo().getSessionId();
        TestSupport.play("reloaded", () -> (URL + "?sessionId=" + session).equals(web.getLastLoadedUrl()));
        assertEquals(session, external.getAccountSession());
        assertEquals("tester", new JSONObject(external.getUserInfo()).getString("userName"));

        // back walks the page's history before it closes the screen
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("http://apk.appmarket.example/page/welfare.html");
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());

        // an app the page passes whole is downloaded under its key too
        String reader = "http://apk.appmarket.example/apk/com.xinghe.reader-312.apk";
        external.downloadApp("{\"id\":\"com.xinghe.reader\",\"name\":\"星河阅读\",\"version_code\":312,\"url\":\""
                + reader + "\"}");
        assertEquals("com.xinghe.reader&312&", DownloadManager.getInstance().findTaskByUrl(reader).getTitle());

        // signing out leaves the page as it is
        EventBus.getDefault().post(new UserInfoEvent(null));
        TestSupport.play("signed out", () -> AppContext.getInstance().getUserInfo() == null);
        assertTrue(failures.seen.toString(), failures.seen.isEmpty());
        assertFalse(screen.isFinishing());
        TestSupport.awaitDownloads();
    }
}
