package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The FRAG2 layouts hold what the fragments bind (the screens themselves: the job tests, e.g. StartJobTest,
 * SettingsJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class Frag2FlowTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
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
    }
}
