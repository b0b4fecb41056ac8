/*
 * Click handler for a related-app row: it holds the adapter and the row's detail entity, and opens
 * the app detail screen for entity.id using the adapter's context.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.utils.Navigator;

final class DetailClickListener implements View.OnClickListener {

    final RelatedAppsAdapter adapter;
    final AppDetailEntity entity;

    DetailClickListener(RelatedAppsAdapter adapter, AppDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openAppDetail(adapter.context, entity.id);
    }

}
