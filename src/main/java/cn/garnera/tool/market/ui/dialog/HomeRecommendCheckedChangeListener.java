/*
 * Applies a checkbox change to the dialog's selection for one app. Checking appends the entity,
 * and unchecking removes its first equal entry. Either way the download button label is recomputed
 * from the new size.
 */
package cn.garnera.tool.market.ui.dialog;

import android.widget.CompoundButton;

import cn.garnera.tool.market.entity.market.AppResEntity;

final class HomeRecommendCheckedChangeListener
  implements android.widget.CompoundButton.OnCheckedChangeListener
{
  final HomeRecommendAdapter adapter;
  final AppResEntity entity;

  HomeRecommendCheckedChangeListener(HomeRecommendAdapter adapter, AppResEntity entity)
  {
    this.adapter = adapter;
    this.entity = entity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked) {
      adapter.dialog.selectedEntities.add(entity);
    } else {
      adapter.dialog.selectedEntities.remove(entity);
    }
    adapter.refreshDownloadButton();
  }
}
