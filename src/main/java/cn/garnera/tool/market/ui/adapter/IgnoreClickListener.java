/*
 * Takes an entity out of the ignored-update set: it removes the entity's id under
 * "app_ignore_update" in PreferenceStore, drops the entity from the adapter's list, refreshes the
 * list, and posts an AppDetailEvent with false to EventBus subscribers.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.event.AppDetailEvent;

final class IgnoreClickListener
    implements android.view.View.OnClickListener
{
    final AppDetailAdapter adapter;
    final AppDetailEntity entity;

    IgnoreClickListener(AppDetailAdapter appdetailadapter, AppDetailEntity appdetailentity)
    {
        adapter = appdetailadapter;
        entity = appdetailentity;
    }

    @Override
    public final void onClick(View view)
    {
        PreferenceStore.remove2("app_ignore_update", entity.id);
        // Removing by object, not by index, still finds the entity captured at bind time even if
        // its position has changed since.
        adapter.entities.remove(entity);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new AppDetailEvent(entity, false));
    }
}
