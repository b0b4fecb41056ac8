/*
 * Receives the adapter position of a tapped row from BaseListAdapter.
 */
package cn.garnera.tool.market.ui.adapter;

public interface ItemClickCallback {
	void onItemClick(int i);
}
