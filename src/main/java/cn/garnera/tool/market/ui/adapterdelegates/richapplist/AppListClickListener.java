/*
 * Opens an app's detail page when its row is tapped, passing the hosting adapter's tag along with
 * the app id.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

final class AppListClickListener implements View.OnClickListener {
    final AppListAdapterDelegate owner;
    final AppResEntity entity;

    AppListClickListener(AppListAdapterDelegate owner, AppResEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openAppDetailWithTag(owner.context, entity.id, owner.adapter.getTag());
    }
}
