/*
 * Opens the app detail screen for one AppResEntity when its row is clicked, passing the entity's
 * id to Navigator.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

final class AppResClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final AppResEntity entity;

    AppResClickListener(AppListAdapter adapter, RecyclerView.ViewHolder holder, AppResEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // The holder's item view supplies the Context. The entity is fixed when the listener is
        // built, so a rebound row needs a new listener.
        Navigator.openAppDetail(holder.itemView.getContext(), entity.id);
    }
}
