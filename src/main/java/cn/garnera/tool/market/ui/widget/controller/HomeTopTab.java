/*
 * Builds a row of five equal-width home tabs. Each is inflated from one item layout holding a
 * label, an icon and a red dot, and the child views are kept in parallel lists indexed by tab
 * position. Clicks pass the tab index to HomeTopTabClickListener, and listener defaults to
 * HomeTopTabSelectionListener. The red dots on the first and last tabs follow two boolean
 * preferences, re-read on every BaseEvent from the default EventBus. restoreColors paints each
 * tab's coloured background, white text and icon.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.utils.DrawableUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.BaseEvent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeTopTab extends LinearLayout {


    public HomeTopTabSelectionCallback listener;
    /**
     * tabViews, tabLabels, tabIcons and redDots share indices: entry i in each comes from the i-th
     * inflated item.
     */
    private List<View> tabViews = new ArrayList<>();
    private List<TextView> tabLabels = new ArrayList<>();
    private List<ImageView> tabIcons = new ArrayList<>();
    List<View> redDots = new ArrayList<>();
    /**
     * labels, iconResIds, bgColors and strokeColors are read at indices 0 to tabCount − 1, so each
     * needs at least five entries.
     */
    private int tabCount = 5;
    private int[] iconResIds = new int[]{
            R.drawable.ic_game,
            R.drawable.ic_app,
            R.drawable.ic_home,
            R.drawable.ic_manage,
            R.drawable.ic_activity
    };
    /**
     * The colours are stored as plain RGB ints. Adding Color.BLACK in restoreColors adds the
     * 0xFF alpha byte.
     */
    private int[] bgColors = {
            4631276,
            3134852,
            5730248,
            16689987,
            15027494
    };
    /**
     * Same plain-RGB form as bgColors, paired with it by tab index.
     */
    private int[] strokeColors = {
            4168148,
            2801527,
            5137588,
            14981692,
            14108964
    };
    private String[] labels;
    /**
     * Starts at 0. restoreColors sets it to 1, so only the first call repaints.
     */
    private float tintProgress;

    private void setListener(HomeTopTabSelectionCallback callback) {
        listener = callback;
    }

    public HomeTopTab(Context context) {
        this(context, null);
    }

    public HomeTopTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        labels = AppUtils.getStringArray2(R.array.home_top_tab1);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabCount; ++i) {
            // attachToRoot is false because the view is added below with its own weighted layout
            // params.
            View view = layoutInflater.inflate(R.layout.view_home_top_tab_item, this, false);
            tabViews.add(view);
            TextView label = (TextView) view.findViewById(R.id.tv_home_tab_label);
            label.setText(labels[i]);
            tabLabels.add(label);
            tabIcons.add((ImageView) view.findViewById(R.id.iv_home_tab_icon));
            redDots.add(view.findViewById(R.id.v_home_red_dot));
            view.setOnClickListener(new HomeTopTabClickListener(this, i));
            // Width 0 with weight 1 splits the row evenly across the five tabs. The 8 dp right
            // margin goes on every tab but the last, so there is no trailing gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            if (i < tabCount - 1) {
                layoutParams.rightMargin = AppUtils.dipToPx(8);
            }
            addView(view, layoutParams);
        }

        // Only tabs 0 and 4 have preference-driven dots; the others keep whatever visibility the
        // item layout gives them.
        boolean isVisible = PreferenceStore.getBoolean2("red_dot", "red_dot_home", false);
        redDots.get(0).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        boolean isVisible4 = PreferenceStore.getBoolean2("red_dot", "red_dot_active", false);
        redDots.get(4).setVisibility(isVisible4 ? View.VISIBLE : View.GONE);

        listener = new HomeTopTabSelectionListener(this);
        EventBus.getDefault().register(this);
    }

    public final void restoreColors() {
        if (tintProgress != 1) {
            tintProgress = 1;

            // At fraction 1 ArgbEvaluator returns the end value, so the text colour is white.
            int textColor = (Integer) new ArgbEvaluator().evaluate(1, Color.BLACK, Color.WHITE);
            for (int i = 0; i < tabViews.size(); ++i) {
                Drawable itemBgDrawable = DrawableUtils.createBackground(bgColors[i] + Color.BLACK,
                        strokeColors[i] + Color.BLACK, AppUtils.dipToPx(2));
                tabViews.get(i).setBackgroundDrawable(itemBgDrawable);
                tabLabels.get(i).setTextColor(textColor);
                tabIcons.get(i).setImageDrawable(AppUtils.getDrawable2(iconResIds[i]));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // hasSubscriberForEvent asks whether any BaseEvent subscriber is on the default bus. The
        // constructor has already registered this view, so the first attach skips registering, and
        // after a detach the view registers again only when the bus has none.
        if (!EventBus.getDefault().hasSubscriberForEvent(BaseEvent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        // Both preferences are read afresh whatever the event carries.
        boolean isVisible = PreferenceStore.getBoolean2("red_dot", "red_dot_home", false);
        redDots.get(0).setVisibility(isVisible ? View.VISIBLE : View.GONE);

        boolean isVisible4 = PreferenceStore.getBoolean2("red_dot", "red_dot_active", false);
        redDots.get(4).setVisibility(isVisible4 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
