/*
 * Starts the app from its launcher intent after putting an ad under config/ad_cache and making the
 * server's ad list fail once, so the splash must fall back to the cached ad. Choreographer frames
 * are paused so the countdown follows the clock. A tap before the ad shows is ignored. A tap once
 * it shows finishes the splash, and the main intent it starts carries the ad; launching that
 * intent opens the ad's web page in a BackActivity.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.SplashAdEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import stubs.server.StubServer;

/** The ad an earlier start cached shows with the skip ring when no ad list comes; a tap on it opens its page. */
@RunWith(RobolectricTestRunner.class)
public class StartAdTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void cachedAdOpensItsPageOnTap() throws Exception {
        SplashAdEntity ad = new SplashAdEntity();
        ad.type = 1;
        ad.title = "夏日福利季";
        ad.url = "http://apk.appmarket.example/page/welfare.html";
        ad.icon = "http://img.appmarket.example/ad/summer.png";
        ad.pos = 2;
        // Stored as an object under config/ad_cache, where the splash looks for an ad saved by an
        // earlier start.
        PreferenceStore.putObject("config", "ad_cache", ad);
        // frames come with the clock, as on a device, so the countdown takes its time
        ShadowChoreographer.setPaused(true);
        // Only the next ad-list request fails, so the splash has no fresh list and takes the
        // cached ad.
        StubServer.control("/fail?path=/topics/adlist&times=1");
        Application app = RuntimeEnvironment.getApplication();

        Activity splashHost = TestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        SplashFragment splash = TestSupport.top((HostActivity) splashHost);
        splash.mIvAd.performClick();
        assertFalse("a tap before the ad shows does nothing", splashHost.isFinishing());
        TestSupport.play("cached ad with the skip ring", () -> splash.mBtnSkip.getVisibility() == View.VISIBLE);
        // The ad the splash shows must be the cached one.
        assertEquals(ad.url, splash.adEntity.url);

        splash.mIvAd.performClick();
        assertTrue(splashHost.isFinishing());
        // The splash starts the main screen with the ad passed as the serializable extra "ad".
        Intent mainIntent = TestSupport.started();
        assertEquals(ad.url, ((SplashAdEntity) mainIntent.getSerializableExtra("ad")).url);
        TestSupport.launch(mainIntent);
        // The main screen reacts to that extra by starting WebPageFragment with the ad's title and
        // url.
        Intent page = TestSupport.nextIntent(WebPageFragment.class);
        assertEquals(BackActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ad.title, page.getStringExtra("title"));
        assertEquals(ad.url, page.getStringExtra("url"));
    }
}
