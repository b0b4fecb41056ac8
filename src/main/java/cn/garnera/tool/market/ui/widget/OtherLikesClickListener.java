/*
 * Click listener that makes the attached OtherLikesLayout run loadData again.
 */
package cn.garnera.tool.market.ui.widget;

import android.view.View;

final class OtherLikesClickListener implements View.OnClickListener {

  final OtherLikesLayout layout;

  OtherLikesClickListener(OtherLikesLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    layout.loadData();
  }
}
