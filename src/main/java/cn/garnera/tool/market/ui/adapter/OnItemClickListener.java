/*
 * Callback that receives the index of the clicked row in StringListAdapter.
 */
package cn.garnera.tool.market.ui.adapter;

public interface OnItemClickListener {

    void onItemClick(int index);
}
