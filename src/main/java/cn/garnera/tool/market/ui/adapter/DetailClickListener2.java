/*
 * Opens the detail screen for one AppDetailEntity by its id when its row is clicked, using the
 * adapter's context.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.utils.Navigator;

final class DetailClickListener2
    implements android.view.View.OnClickListener
{
    final AppDetailAdapter adapter;
    final AppDetailEntity entity;

    DetailClickListener2(AppDetailAdapter appdetailadapter, AppDetailEntity appdetailentity)
    {
        adapter = appdetailadapter;
        entity = appdetailentity;
    }

    @Override
    public final void onClick(View view)
    {
        Navigator.openAppDetail(adapter.context, entity.id);
    }
}
