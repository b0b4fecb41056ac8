/*
 * Click handler for one game entry that logs analytics events and opens the app detail screen for
 * that entry inside a back-navigable host activity.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.fragment.AppDetailFragment;

import com.umeng.analytics.MobclickAgent;

final class OpenGameDetailListener implements View.OnClickListener {

    final MyGameActivity activity;
    final AppResEntity entity;

    OpenGameDetailListener(MyGameActivity activity, AppResEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // Two events are logged for each click: this screen-specific one here and the generic
        // detail-open one in startDetail.
        MobclickAgent.onEvent(activity, "desk_my_game_open_detail");
        startDetail(entity.id);
    }

    private void startDetail(String id) {
        MobclickAgent.onEvent(activity, "openAppResDetail");
        Intent intent = new Intent();
        // The detail screen receives the entry id plus a dl flag set to true, both as intent
        // extras.
        intent.putExtra("id", id);
        intent.putExtra("dl", true);
        BackActivity.start(activity, intent, AppDetailFragment.class);
    }

}
