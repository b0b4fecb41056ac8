package cn.garnera.tool.market.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.ui.widget.DotViewPager;
import cn.garnera.tool.market.ui.widget.SimpleGridView;
import cn.garnera.tool.market.ui.widget.controller.DLButton;
import cn.garnera.tool.market.ui.widget.controller.EventTextView;

/**
 * The layouts of the adapters hold the views their code looks up, of the types it casts to; the
 * numeric resource literals of the adapters resolve to those resources; the storage list binds every
 * row; a recommendation row is never a view that is attached already.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterResourcesTest {
    private Activity activity;
    private ViewGroup parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.setContext(activity.getApplication());
        ImageLoader.init(activity.getApplication(), activity.getCacheDir().getAbsolutePath());
        parent = new FrameLayout(activity);
    }

    private View inflate(int layout, Object... idsAndTypes) {
        View root = LayoutInflater.from(activity).inflate(layout, parent, false);
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            int id = (Integer) idsAndTypes[i];
            Class<?> type = (Class<?>) idsAndTypes[i + 1];
            View view = root.findViewById(id);
            assertNotNull(activity.getResources().getResourceEntryName(id) + " in "
                    + activity.getResources().getResourceEntryName(layout), view);
            assertTrue(activity.getResources().getResourceEntryName(id) + " is a " + type.getSimpleName(),
                    type.isInstance(view));
        }
        return root;
    }

    @Test
    public void literalsNameTheirResources() {
        assertEquals(2130968663, R.layout.item_rich_app_grid_cell);
        assertEquals(2130968664, R.layout.item_rich_image_app_cell);
        assertEquals(2130968684, R.layout.item_rank_word);
        assertEquals(2130968685, R.layout.item_classify_card);
        assertEquals(2130968686, R.layout.item_classify_child);
        assertEquals(2130968687, R.layout.item_gift);
        assertEquals(2130968688, R.layout.item_rank_app);
        assertEquals(2130968689, R.layout.item_ignored_update);
        assertEquals(2130968696, R.layout.item_event);
        assertEquals(2130968702, R.layout.item_rich_app);
        assertEquals(2130968703, R.layout.item_home_pop);
        assertEquals(2130968706, R.layout.item_rich_type4);
        assertEquals(2130968708, R.layout.item_rich_type6);
        assertEquals(2130968717, R.layout.item_news);
        assertEquals(2130968721, R.layout.item_my_gift);
        assertEquals(2130968723, R.layout.item_white_list);
        assertEquals(2130968724, R.layout.item_white_list_title);
        assertEquals(2130968730, R.layout.item_topic);
        assertEquals(2130837590, R.drawable.app_list_item_selector);
        assertEquals(2130837613, R.drawable.ic_app);
        assertEquals(2130837704, R.drawable.ic_rank_first);
        assertEquals(2130837706, R.drawable.ic_rank_third);
        assertEquals(2131230796, R.dimen.classify_grid_gap);
        assertEquals(2131230821, R.dimen.flow_app_icon_size);
        assertEquals(2131361849, R.string.ignore_update_cancel);
        assertEquals(2131361899, R.string.gift_end_time);
        assertEquals(2131362060, R.string.item_downloads);
        assertEquals(2131362125, R.string.gift_remaining);
        assertEquals(2131362167, R.string.home_app_version);
        assertEquals(2131623950, R.color.color_image_default_bg);
        assertEquals(2131623952, R.color.image_placeholder_color);
        assertEquals(2131624026, R.color.gift_state_grey);
        assertEquals("剩余40%", activity.getString(2131362125, 40));
        assertNotNull(activity.getResources().getDrawable(2131623952));
    }

    @Test
    public void listLayoutsHoldTheViewsTheCodeUses() {
        int[] targets = {R.id.ivAndroid2, R.id.ivAndroid4, R.id.ivIOS6, R.id.ivIOS7};
        for (int layout : new int[] {R.layout.item_my_app, R.layout.item_similar_app, 2130968702, 2130968688}) {
            View root = inflate(layout);
            for (int target : targets) {
                assertTrue(root.findViewById(target) instanceof ImageView);
            }
        }
        inflate(R.layout.item_my_app, R.id.tv_app_name, TextView.class, R.id.tv_app_size, TextView.class,
                R.id.tv_description, TextView.class, R.id.iv_app_icon, SimpleDraweeView.class, R.id.btn_action,
                DLButton.class, R.id.cb_selected, CheckBox.class);
        inflate(R.layout.item_similar_app, R.id.tv_app_name, TextView.class, R.id.tv_app_size, TextView.class,
                R.id.tv_description, TextView.class, R.id.iv_app_icon, SimpleDraweeView.class, R.id.btn_action,
                DLButton.class);
        inflate(R.layout.item_first_publish, R.id.ivIcon, SimpleDraweeView.class, R.id.tvMain, TextView.class,
                R.id.tvSecond, TextView.class, R.id.tvThird, TextView.class, R.id.tvFourth, TextView.class,
                R.id.tvDesc, TextView.class, R.id.btnDown, DLButton.class);
        inflate(R.layout.listitem_app_update, R.id.updateFromInstalledIcon_1, SimpleDraweeView.class,
                R.id.updateFromInstalledIcon_2, SimpleDraweeView.class, R.id.updateFromInstalledIcon_3,
                SimpleDraweeView.class, R.id.count_hint, TextView.class, R.id.btn_update_dismiss, Button.class);
        inflate(R.layout.listitem_type_4, R.id.worthRecommendPager, DotViewPager.class, R.id.recommendIcon, View.class);
        inflate(R.layout.listitem_type_101, R.id.item_banner_logo, SimpleDraweeView.class, R.id.item_description,
                TextView.class, R.id.item_time, TextView.class, R.id.item_number, TextView.class);
        inflate(R.layout.list_item_rich_app_hsv_item, R.id.app_icon, SimpleDraweeView.class, R.id.app_title,
                TextView.class, R.id.app_download, DLButton.class);
        inflate(R.layout.list_item_rich_list_image_size, R.id.app_title, TextView.class, R.id.holder_image,
                SimpleDraweeView.class);
        inflate(R.layout.list_item_rich_list_header, R.id.app_title, TextView.class);
        inflate(R.layout.list_item_rich_circle, R.id.app_icon, SimpleDraweeView.class, R.id.app_title, TextView.class);
        inflate(2130968663, R.id.icon, SimpleDraweeView.class, R.id.tv_title, TextView.class, R.id.download_btn,
                DLButton.class);
        assertTrue(inflate(2130968664, R.id.iv_back, SimpleDraweeView.class, R.id.iv_icon, SimpleDraweeView.class,
                R.id.tv_title, TextView.class) instanceof ViewGroup);
        inflate(2130968684, R.id.item_rank_rank, TextView.class);
        inflate(2130968685, R.id.item_classify_icon, SimpleDraweeView.class, R.id.item_classify_title, TextView.class,
                R.id.item_classify_grid, android.support.v7.widget.GridLayout.class);
        assertTrue(inflate(2130968686) instanceof Button);
        inflate(2130968687, R.id.item_gift_name, TextView.class, R.id.item_gift_summary, TextView.class,
                R.id.item_date, TextView.class, R.id.item_gift_status, TextView.class, R.id.app_icon,
                SimpleDraweeView.class, R.id.item_gift_progress, ProgressBar.class);
        inflate(2130968688, R.id.tv_main, TextView.class, R.id.tv_sub, TextView.class, R.id.tv_desc, TextView.class,
                R.id.iv_icon, SimpleDraweeView.class, R.id.btn_down, DLButton.class, R.id.iv_ranking, ImageView.class,
                R.id.tv_ranking, TextView.class);
        View event = inflate(2130968696, R.id.tv_main, TextView.class, R.id.iv_main, SimpleDraweeView.class,
                R.id.tv_time, EventTextView.class, R.id.btn_option, Button.class);
        assertTrue(event.findViewById(R.id.iv_main).getLayoutParams() instanceof LinearLayout.LayoutParams);
        inflate(2130968702, R.id.title, TextView.class, R.id.sub_title, TextView.class, R.id.content, TextView.class,
                R.id.icon, SimpleDraweeView.class, R.id.download_btn, DLButton.class);
        inflate(2130968703, R.id.label, TextView.class, R.id.app_icon, SimpleDraweeView.class, R.id.adv_img,
                SimpleDraweeView.class, R.id.close, ImageButton.class, R.id.install_btn, Button.class);
        inflate(2130968706, R.id.iv_back, SimpleDraweeView.class, R.id.gv_apps, SimpleGridView.class);
        inflate(2130968708, R.id.hsv_slide, HorizontalScrollView.class, R.id.iv_back, SimpleDraweeView.class,
                R.id.rv_slide_content, RecyclerView.class, R.id.tv_title, TextView.class, R.id.tv_more, TextView.class);
        inflate(2130968717, R.id.tv_main, TextView.class, R.id.tv_second, TextView.class, R.id.iv_icon,
                SimpleDraweeView.class);
        inflate(2130968721, R.id.tv_title, TextView.class, R.id.tv_sub, TextView.class, R.id.tv_desc, TextView.class,
                R.id.iv_icon, SimpleDraweeView.class, R.id.btn_copy, Button.class);
        inflate(2130968723, R.id.iv_icon, ImageView.class, R.id.wl_name, TextView.class, R.id.wl_delete, Button.class);
        inflate(2130968724);
        inflate(2130968730, R.id.item_topic_icon, SimpleDraweeView.class, R.id.item_topic_title, TextView.class,
                R.id.item_topic_time, TextView.class);
    }

    @Test
    public void manageLayoutsHoldTheViewsTheCodeUses() {
        inflate(R.layout.dialog_info, R.id.imageView_icon, ImageView.class, R.id.textView_title, TextView.class,
                R.id.textView_info, TextView.class, R.id.textView_share, TextView.class, R.id.textView_cancel,
                View.class, R.id.textView_yes, View.class);
        assertEquals(View.GONE, inflate(R.layout.dialog_info).findViewById(R.id.textView_share).getVisibility());
        inflate(R.layout.dialog_media_info, R.id.item_icon, ImageView.class, R.id.text_title, TextView.class,
                R.id.item_title, TextView.class, R.id.dialog_close, View.class, R.id.dialog_confirm, View.class);
        inflate(R.layout.dialog_preinstall_tips, R.id.dialog_close, View.class, R.id.dialog_confirm, View.class);
        inflate(R.layout.layout_netflow_app_list_item, R.id.imageView_icon, ImageView.class, R.id.textView_info,
                TextView.class, R.id.list_item_trash_item_btn, Button.class);
        inflate(R.layout.layout_preinstall_list_header);
        inflate(R.layout.layout_sdcard_list_header, R.id.selection_content, Button.class);
        inflate(R.layout.layout_app_list_header, R.id.sort_button, TextView.class, R.id.sort_arrow, ImageView.class);
        View file = inflate(R.layout.layout_file_item, R.id.item_icon, ImageView.class, R.id.item_select,
                ImageView.class, R.id.item_title, TextView.class, R.id.item_desc, TextView.class);
        assertTrue(((ViewGroup) file).getChildAt(0) != null);
        inflate(R.layout.list_title_detail_item, R.id.text_title, TextView.class);
        View app = inflate(R.layout.layout_app_item, R.id.item_icon, ImageView.class, R.id.item_action,
                ImageView.class, R.id.item_title, TextView.class, R.id.item_desc, TextView.class);
        assertTrue(((ViewGroup) app).getChildAt(0).getLayoutParams() instanceof LinearLayout.LayoutParams);
        for (int layout : new int[] {R.layout.item_list_app_install_footer, R.layout.item_list_other_section_footer}) {
            inflate(layout, R.id.app_icon, ImageView.class, R.id.install_footer_checkview, HorizontalScrollView.class,
                    R.id.app_name, TextView.class, R.id.app_size, TextView.class, R.id.app_status, TextView.class,
                    R.id.app_check, CheckBox.class);
        }
    }

    @Test
    public void eachRecommendationRowHasItsOwnDetachedView() {
        RelatedAppsAdapter adapter = new RelatedAppsAdapter(activity, new ArrayList<AppDetailEntity>(),
                new ArrayList<AppDetailEntity>());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, adapter.getItemViewType(0));
        assertNull(first.itemView.getParent());
        assertNull(second.itemView.getParent());
        assertNotSame(first.itemView, second.itemView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.itemView.getLayoutParams().width);

        DownloadAdapter downloads = new DownloadAdapter(activity, new ArrayList<DownloadTask>(),
                new ArrayList<DownloadTask>(), new ArrayList<DownloadTask>());
        RecyclerView.ViewHolder likes = downloads.createViewHolder(list, downloads.getItemViewType(0));
        RecyclerView.ViewHolder likes2 = downloads.createViewHolder(list, downloads.getItemViewType(0));
        assertNull(likes.itemView.getParent());
        assertNotSame(likes.itemView, likes2.itemView);
        de.greenrobot.event.EventBus.getDefault().unregister(downloads);
    }
}
