/*
 * Opens the detail screen for one ranked entity by id along with the adapter's rank key, which is
 * read when the click happens and is null when rankType is neither 1 nor 2.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

final class RankClickListener
    implements android.view.View.OnClickListener
{
    final RankAdapter2 adapter;
    final AppResEntity entity;

    RankClickListener(RankAdapter2 rankadapter2, AppResEntity appresentity)
    {
        adapter = rankadapter2;
        entity = appresentity;
    }

    @Override
    public final void onClick(View view)
    {
        Navigator.openAppDetailWithTag(adapter.context, entity.id, adapter.getRankKey());
    }
}
