/*
 * Opens the detail page of the app shown in one grid cell when its icon is tapped, logging an
 * analytics event before navigating.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class AppGridClickListener implements View.OnClickListener {
    final AppGridAdapterDelegate owner;
    /**
     * The entity captured at bind time; its id selects the detail page.
     */
    final AppResEntity entity;

    AppGridClickListener(AppGridAdapterDelegate owner, AppResEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "rich_8app_open_detail");
        Navigator.openAppDetail(owner.context, entity.id);
    }
}
