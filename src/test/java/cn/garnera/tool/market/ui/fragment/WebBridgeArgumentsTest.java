/*
 * Feeds the web page's bridge object and its URL handler input that is empty, malformed or
 * incomplete. Each call must be dropped quietly: no download task is queued, no app bar is shown,
 * no activity starts and the screen stays open. The bridge is fetched from the Robolectric WebView
 * shadow under the name "external", the same name the page script uses.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.garnera.tool.market.JSInterface.JsCallJava;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web page's bridges given what a page should not send: nothing starts, nothing is shown, nothing breaks. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeArgumentsTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void badArgumentsAreIgnored() throws Exception {
        // Downloads are switched on first, so the empty task list checked below cannot come from
        // downloads being off.
        TestSupport.allowDownloads();
        Intent intent = new Intent().putExtra("title", "t").putExtra("url", "http://apk.appmarket.example/page/welfare.html");
        BackActivity screen = TestSupport.open(BackActivity.class, WebPageFragment.class, intent);
        WebPageFragment page = (WebPageFragment) TestSupport.top(screen);
        ShadowWebView web = shadowOf(page.mWebView);
        JsCallJava external = (JsCallJava) web.getJavascriptInterface("external");

        // a download needs a key "package&version&", a name and a link
        assertTrue(external.Download("", "星河阅读", "http://apk.appmarket.example/apk/com.xinghe.reader-312.apk", ""));
        // The first two calls return true although the key or the link is missing, while a key
        // without its "&version&" part returns false. The empty task list checked afterwards shows
        // that none of the three queued a download.
        assertTrue(external.Download("com.xinghe.reader&312&", "星河阅读", null, ""));
        assertFalse(external.Download("com.xinghe.reader", "星河阅读", "http://apk.appmarket.example/apk/com.xinghe.reader-312.apk", ""));
        // Text that is not valid JSON must not throw out of downloadApp, and it must add no task.
        external.downloadApp("{not json");
        assertTrue(DownloadManager.getInstance().getTasks().isEmpty());

        // states are only answered for resources that have one
        assertEquals("[]", external.GetResourceInfo(new String[]{"", "com.xinghe.reader", "com.xinghe.reader&x&"}, "download"));

        // a banner needs an app
        external.showAppBanner("not json");
        // The condition is always true, so this call only gives queued work a turn before the
        // visibility check.
        TestSupport.play("idle", () -> true);
        assertEquals(View.GONE, page.mLayoutApp.getVisibility());

        // an app link without an id opens nothing
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "objc://appInfo?id=1"));
        assertNull(TestSupport.started());
        assertFalse(screen.isFinishing());
    }
}
