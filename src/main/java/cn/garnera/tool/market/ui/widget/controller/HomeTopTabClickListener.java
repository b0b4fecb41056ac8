/*
 * Click handler bound to one tab position that forwards the click to the tab strip's selection
 * listener.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

final class HomeTopTabClickListener implements View.OnClickListener {

	/**
	 * Set once in the constructor, so each tab view gets its own instance.
	 */
	final int position;
	final HomeTopTab tab;

	HomeTopTabClickListener(HomeTopTab tab, int position) {
		this.tab = tab;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// With no listener set, the click is silently ignored.
		if (tab.listener != null) {
			tab.listener.onTabSelected(position);
		}
	}

}
