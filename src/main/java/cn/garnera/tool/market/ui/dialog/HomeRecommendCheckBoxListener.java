/*
 * Makes the app icon a second touch target for its checkbox: a click toggles the box, and the
 * box's own listener then updates the selection.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

final class HomeRecommendCheckBoxListener
  implements android.view.View.OnClickListener
{
  final HomeRecommendAdapter adapter;
  final CheckBox checkBox;

  HomeRecommendCheckBoxListener(HomeRecommendAdapter adapter, CheckBox checkBox)
  {
    this.adapter = adapter;
    this.checkBox = checkBox;
  }
  
  @Override
  public final void onClick(View view)
  {
    checkBox.toggle();
  }
}
