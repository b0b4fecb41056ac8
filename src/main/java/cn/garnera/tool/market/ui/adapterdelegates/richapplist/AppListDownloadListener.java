/*
 * Logs the list position a download was started from, with the event name chosen by the adapter's
 * mode.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

import com.umeng.analytics.MobclickAgent;

final class AppListDownloadListener implements ActionCallback {
    final AppListAdapterDelegate owner;
    final int position;

    AppListDownloadListener(AppListAdapterDelegate owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAction() {
        if (owner.adapter.getMode() == HomeItemAdapter.VIEW_TYPE_1) {
            // In VIEW_TYPE_1 mode the position is shifted down by 2, or by 3 when the third item
            // has type -2. For example, position 5 with such an item logs home_app_list_dl_pos_2.
            int offset = 2;
            if (owner.adapter.getItems().size() >= 3 && owner.adapter.getItems().get(2).type == -2)
                offset = 3;

            MobclickAgent.onEvent(owner.context, "home_app_list_dl_pos_" + (position - offset));
        } else if (owner.adapter.getMode() == HomeItemAdapter.VIEW_TYPE_2) {
            MobclickAgent.onEvent(owner.context, "game_app_list_dl_pos_" + position);
        } else if (owner.adapter.getMode() == HomeItemAdapter.VIEW_TYPE_3) {
            MobclickAgent.onEvent(owner.context, "soft_app_list_dl_pos_" + position);
        } else {
            // Any mode other than the three checked falls through to the topic event, which uses
            // the raw position.
            MobclickAgent.onEvent(owner.context, "topic_app_list_dl_pos_" + position);
        }
    }
}
