/*
 * Single no-argument hook, called after a list's data has changed.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

public interface RefreshCallback {
	void onDataChanged();
}
