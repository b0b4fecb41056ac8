/*
 * Click handler for a similar-app row: it keeps the adapter and the row's entity, and on click
 * opens the detail screen for that entity's id, using the adapter's context.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

final class AppClickListener implements View.OnClickListener {

    final SimilarAppAdapter adapter;
    final AppResEntity entity;

    AppClickListener(SimilarAppAdapter adapter, AppResEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openAppDetail(adapter.context, entity.id);
    }

}
