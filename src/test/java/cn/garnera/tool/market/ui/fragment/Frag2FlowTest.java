package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * The FRAG2 layouts hold what the fragments bind, and the FRAG2 screens run against the replacement server: splash
 * to main page and the settings switches.
 */
@RunWith(RobolectricTestRunner.class)
public class Frag2FlowTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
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
        ButterKnife.bind(new SettingFragment(), inflate(activity, R.layout.fragment_setting));
        View ignored = inflate(activity, R.layout.layout_recycler_list);
        assertNotNull(ignored.findViewById(R.id.rv_ignore_list));
        assertNotNull(ignored.findViewById(R.id.iv_back));
        assertNotNull(activity.getString(2131362019));
        assertNotNull(activity.getString(2131361934));
        assertNotNull(activity.getResources().getDrawable(R.drawable.ic_splash));
    }

    @Test
    public void fragmentScreensWork() throws Exception {
        checkLayouts(Robolectric.buildActivity(Activity.class).setup().get());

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
