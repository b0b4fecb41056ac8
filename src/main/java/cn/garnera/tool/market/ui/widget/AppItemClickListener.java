/*
 * Click listener for one recommended-app row: a tap opens that app's detail screen through
 * Navigator, using the container's context and the entity id.
 */
package cn.garnera.tool.market.ui.widget;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

final class AppItemClickListener implements View.OnClickListener {

  final OtherLikesResponseHandler parent;

  final AppResEntity entity;

  AppItemClickListener(OtherLikesResponseHandler parent, AppResEntity entity) {
    this.parent = parent;
    this.entity = entity;
  }

  @Override
  public final void onClick(View view) {
    Navigator.openAppDetail(parent.container.getContext(), entity.id);
  }
}
