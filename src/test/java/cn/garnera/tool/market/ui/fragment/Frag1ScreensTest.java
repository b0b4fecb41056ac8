package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;
import cn.garnera.tool.market.ui.widget.CustomRefreshLayout;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;
import cn.garnera.tool.market.ui.widget.controller.AlphaTitleLayout;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

/**
 * The layouts of the fragments A–L hold the views their code and binders look up, of
 * the types they cast to (the list pages' ViewFlipper children in the order the code switches them);
 * the numeric resource literals of these files name their resources.
 */
@RunWith(RobolectricTestRunner.class)
public class Frag1ScreensTest {
    private Activity activity;
    private ViewGroup parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.setContext(activity.getApplication());
        parent = new FrameLayout(activity);
    }

    private View inflate(int layout, Object... idsAndTypes) {
        View root = LayoutInflater.from(activity).inflate(layout, parent, false);
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            int id = (Integer) idsAndTypes[i];
            Class<?> type = (Class<?>) idsAndTypes[i + 1];
            View view = root.getId() == id ? root : root.findViewById(id);
            assertNotNull(activity.getResources().getResourceEntryName(id) + " in "
                    + activity.getResources().getResourceEntryName(layout), view);
            assertTrue(activity.getResources().getResourceEntryName(id) + " is a " + type.getSimpleName(),
                    type.isInstance(view));
        }
        return root;
    }

    /** Child i of the flipper holds the view with the given id (or is it). */
    private static void assertChild(ViewFlipper flipper, int i, int id) {
        View child = flipper.getChildAt(i);
        assertTrue("flipper child " + i, child.getId() == id || child.findViewById(id) != null);
    }

    /** One test: the app (started per test) keeps its download manager on the one event bus. */
    @Test
    public void resourcesOfTheScreens() {
        literalsNameTheirResources();
        listPagesHoldTheBaseListViews();
        screenLayoutsHoldTheViewsTheCodeUses();
    }

    private void literalsNameTheirResources() {
        assertEquals(2131230847, R.dimen.title_bar_height);
        assertEquals(2131361871, R.string.copied_to_clipboard);
        assertEquals(2131362108, R.string.feedback_failed);
        assertEquals(2131362109, R.string.feedback_success);
        assertEquals(2130837742, R.drawable.ic_classify_game_54);
        assertEquals(2130837779, R.drawable.ic_classify_soft_72);
        for (int id = 2130837742; id <= 2130837779; id++) {
            assertNotNull(activity.getResources().getDrawable(id));
        }
        assertEquals(4, activity.getResources().getStringArray(R.array.gift_center_category).length);
        assertEquals("剩余40%", activity.getString(R.string.total_percent, 40));
    }

    private void listPagesHoldTheBaseListViews() {
        for (int layout : new int[] {R.layout.fragment_recyclerview, R.layout.frag_app_richlist,
                R.layout.frag_app_simplelist, R.layout.fragment_event}) {
            View root = inflate(layout, R.id.vf_content, ViewFlipper.class, R.id.srl_fragment,
                    SwipeRefreshLayout.class, R.id.rv, AdvanceRecyclerView.class, R.id.tv_reload, View.class,
                    R.id.tv_retry, View.class, R.id.tv_setFlow, View.class);
            ViewFlipper flipper = (ViewFlipper) root.findViewById(R.id.vf_content);
            assertEquals(4, flipper.getChildCount());
            assertChild(flipper, 0, R.id.srl_fragment);
            assertChild(flipper, 2, R.id.tv_reload);
            assertChild(flipper, 3, R.id.tv_setFlow);
            assertTrue(flipper.getLayoutParams() instanceof ViewGroup.MarginLayoutParams);
        }
    }

    private void screenLayoutsHoldTheViewsTheCodeUses() {
        inflate(R.layout.frag_about, R.id.tv_title, TextView.class);
        View classify = inflate(R.layout.frag_app_classify, R.id.viewflipper, ViewFlipper.class, R.id.refresh,
                SwipeRefreshLayout.class, R.id.recyclerview, AdvanceRecyclerView.class, R.id.layout_loading_error,
                View.class, R.id.layout_loading_nonet, View.class, R.id.tv_set_net, View.class);
        assertChild((ViewFlipper) classify, 2, R.id.layout_loading_error);
        assertChild((ViewFlipper) classify, 3, R.id.layout_loading_nonet);
        View update = inflate(R.layout.fragment_app_update, R.id.viewFlipper, ViewFlipper.class,
                R.id.swipe_refresh_layout, CustomRefreshLayout.class, R.id.layout_title, AlphaTitleLayout.class,
                R.id.app_list, RecyclerView.class, R.id.btn_update_all, Button.class, R.id.btn_reload, View.class,
                R.id.tv_retry, View.class, R.id.btn_set_net, View.class);
        ViewFlipper updateFlipper = (ViewFlipper) update.findViewById(R.id.viewFlipper);
        assertChild(updateFlipper, 0, R.id.app_list);
        assertChild(updateFlipper, 2, R.id.btn_reload);
        assertChild(updateFlipper, 3, R.id.btn_set_net);
        View center = inflate(R.layout.fragment_classification, R.id.viewFlipper, ViewFlipper.class,
                R.id.swipe_refresh_layout, CustomRefreshLayout.class, R.id.main_title, TextView.class,
                R.id.games_list_view, AdvanceRecyclerView.class, R.id.softs_list_view, AdvanceRecyclerView.class,
                R.id.search, ImageButton.class, R.id.list, LinearLayout.class, R.id.btn_reload, View.class,
                R.id.tv_retry, View.class, R.id.btn_set_net, View.class);
        assertChild((ViewFlipper) center.findViewById(R.id.viewFlipper), 3, R.id.btn_set_net);
        View download = inflate(R.layout.fragment_download, R.id.viewFlipper, ViewFlipper.class, R.id.app_list,
                AdvanceRecyclerView.class, R.id.main_title, TextView.class);
        assertChild((ViewFlipper) download.findViewById(R.id.viewFlipper), 1, R.id.app_list);
        inflate(R.layout.fragment_feedback, R.id.tv_title, TextView.class, R.id.tv_send, View.class,
                R.id.et_content, EditText.class, R.id.et_qq, EditText.class);
        inflate(R.layout.fragment_gift_center, R.id.tv_title, TextView.class, R.id.tabstrip,
                PagerSlidingTabStrip.class, R.id.viewpager, ViewPager.class);
        View gift = inflate(R.layout.fragment_gift_detail, R.id.viewflipper, ViewFlipper.class, R.id.progressbar,
                ProgressBar.class, R.id.webview, WebView.class, R.id.tv_title_back, TextView.class, R.id.iv_icon,
                SimpleDraweeView.class, R.id.tv_main, TextView.class, R.id.tv_second, TextView.class, R.id.btn_down,
                DLButton.class, R.id.layout_app, View.class);
        assertChild((ViewFlipper) gift.findViewById(R.id.viewflipper), 1, R.id.webview);
        inflate(R.layout.fragment_hongbao, R.id.mIvVoice, ImageView.class, R.id.mTvVoice, TextView.class,
                R.id.mSwitch, LinearLayout.class, R.id.mFunctionStats, TextView.class, R.id.mIvBack, View.class,
                R.id.mLayoutVoice, View.class, R.id.mVIP, View.class);
        inflate(R.layout.act_hongbao_popup, R.id.mDismiss, View.class);
    }
}
