/*
 * Notified when deletions leave every download list empty.
 */
package cn.garnera.tool.market.ui.adapter;

public interface OnActionListener {
	void onAction();
}
