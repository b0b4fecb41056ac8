/*
 * Receives a count and a long total; callers here pass the checked count and the summed size.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

public interface SelectionListener {
	void onSelectionChanged(int i, long j);
}
