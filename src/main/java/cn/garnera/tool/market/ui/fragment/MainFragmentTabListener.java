/*
 * Tab selection handler for the main screen. It switches the content layout to the chosen index
 * and logs an analytics event. Re-selecting the current tab first posts a CountEvent for it.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.ui.widget.OnRadioSelectListener;
import cn.garnera.tool.market.event.CountEvent;

import de.greenrobot.event.EventBus;

import com.umeng.analytics.MobclickAgent;

final class MainFragmentTabListener implements OnRadioSelectListener {
    final MainFragment fragment;

    MainFragmentTabListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onSelect(int index) {
        // The event is posted only when the tapped tab is already showing, before the index is set
        // again.
        if (this.fragment.mContentLayout.getCurrentIndex() == index) {
            EventBus.getDefault().post(new CountEvent(index));
        }
        this.fragment.mContentLayout.setCurrentIndex(index);
        // Event names are 1-based: index 0 logs "home_click_tab1", and index 2 logs
        // "home_click_tab3".
        MobclickAgent.onEvent(this.fragment.hostActivity, "home_click_tab" + (index + 1));
        return false;
    }
}
