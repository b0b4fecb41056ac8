/*
 * Logs an analytics event through MobclickAgent and then opens the detail page of the app whose
 * icon was tapped in a type 4 grid cell; the app is fixed when the cell is bound.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class Type4ItemClickListener implements View.OnClickListener {

    final Type4AdapterDelegate owner;
    final AppResEntity entity;

    Type4ItemClickListener(Type4AdapterDelegate owner, AppResEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "rich_image_4app_open_detail");
        Navigator.openAppDetail(owner.context, entity.id);
    }
}
