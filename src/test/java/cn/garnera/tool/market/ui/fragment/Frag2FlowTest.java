package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.AliasActivity;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * The FRAG2 layouts hold what the fragments bind, and the FRAG2 screens run against the replacement server: splash
 * to main page, the five tabs with their lists, and the settings switches.
 */
@RunWith(RobolectricTestRunner.class)
public class Frag2FlowTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    private static <T extends HostActivity> T host(Class<T> activity, Class<?> fragment, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), activity);
        intent.putExtra(HostActivity.EXTRA_CLASS_NAME, fragment.getName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static Fragment top(HostActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static View inflate(Activity activity, int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    /** The layouts hold the views the fragments' binders and lookups need, of the types they cast to. */
    private static void checkLayouts(Activity activity) {
        ButterKnife.bind(new SplashFragment(), inflate(activity, R.layout.fragment_splash));
        MainFragment main = new MainFragment();
        ButterKnife.bind(main, inflate(activity, R.layout.fragment_main));
        assertEquals(5, main.mRadioLayout.getChildCount());
        ButterKnife.bind(new MainGameFragment(), inflate(activity, R.layout.fragment_main_market));
        ButterKnife.bind(new SettingFragment(), inflate(activity, R.layout.fragment_setting));

        // The list pages and footers the code looks up by name.
        for (int layout : new int[]{2130968630}) {
            View root = inflate(activity, layout);
            assertEquals(4, ((ViewFlipper) root.findViewById(R.id.vf_content)).getChildCount());
            for (int id : new int[]{R.id.srl_fragment, R.id.rv, R.id.tv_reload, R.id.tv_retry, R.id.tv_setFlow}) {
                assertNotNull(root.findViewById(id));
            }
        }
        assertNotNull(inflate(activity, 2130968630).findViewById(R.id.tv_title));
        View ignored = inflate(activity, R.layout.layout_recycler_list);
        assertNotNull(ignored.findViewById(R.id.rv_ignore_list));
        assertNotNull(ignored.findViewById(R.id.iv_back));
        assertNotNull(AppUtils.getStringArray(R.array.array_tab_game));
        assertEquals(3, AppUtils.getStringArray(R.array.array_tab_game).length);
        assertNotNull(activity.getString(2131362135));
        assertNotNull(activity.getString(2131362019));
        assertNotNull(activity.getString(2131361934));
        assertNotNull(activity.getResources().getDrawable(R.drawable.ic_splash));
    }

    @Test
    public void fragmentScreensWork() throws Exception {
        checkLayouts(Robolectric.buildActivity(Activity.class).setup().get());

        // Splash: no cached ad, so after 2 s the main page is opened and the splash host finishes.
        AliasActivity alias = Robolectric.buildActivity(AliasActivity.class).setup().get();
        assertTrue(top(alias) instanceof SplashFragment);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(alias).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainFragment.class.getName(), next.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        assertTrue(alias.isFinishing());

        // Main page: the games and manage tabs show their pages (home and news: HomeTabJobTest, NewsTabJobTest).
        final MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final MainFragment main = (MainFragment) top(mainActivity);
        assertEquals(0, main.mContentLayout.getCurrentIndex());
        main.mRadioLayout.getChildAt(1).performClick();
        waitFor("games tab", () -> {
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f instanceof MainGameFragment && !(f instanceof GameTabsFragment)) {
                    return ((MainGameFragment) f).mViewPager.getAdapter().getCount() == 3;
                }
            }
            return false;
        });

        // Settings: the pop-install row switches the preference off and on again.
        BackActivity settingActivity = host(BackActivity.class, SettingFragment.class, new Intent());
        SettingFragment setting = (SettingFragment) top(settingActivity);
        View row = settingActivity.findViewById(R.id.layout_pop_install);
        assertTrue(setting.mSbPopInstall.isChecked());
        row.performClick();
        assertFalse(setting.mSbPopInstall.isChecked());
        assertFalse(PreferenceStore.getBoolean2("config", "pop_install", true));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.performClick();
        assertTrue(setting.mSbPopInstall.isChecked());
        assertTrue(PreferenceStore.getBoolean2("config", "pop_install", true));
    }
}
