/*
 * Handles taps on the pop item's image or install button by logging rich_action_click and then
 * opening the page through Navigator.openHongbao.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class HomePopClickListener implements View.OnClickListener {
    final HomePopAdapterDelegate owner;

    HomePopClickListener(HomePopAdapterDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "rich_action_click");
        Navigator.openHongbao(owner.context);
    }
}
