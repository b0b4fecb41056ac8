/*
 * Click handler on a related app's detail text: it posts an AppDetailEvent carrying the entity and
 * true to the default EventBus, and the event's subscribers decide what happens.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import de.greenrobot.event.EventBus;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.event.AppDetailEvent;

final class FavoriteClickListener implements View.OnClickListener {

    final RelatedAppsAdapter adapter;
    final AppDetailEntity entity;

    FavoriteClickListener(RelatedAppsAdapter adapter, AppDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new AppDetailEvent(entity, true));
    }

}
