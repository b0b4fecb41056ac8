/*
 * Callback that receives the integer position of a selected item.
 */
package cn.garnera.tool.market.ui.widget.dialog;

public interface ItemSelectListener {
  void onItemSelected(int position);
}
