package cn.garnera.tool.market.ui.widget.controller;

/**
 * 动作回调
 */
public interface ActionCallback {

	/**
	 * 回调
	 */
	void onAction();

}
