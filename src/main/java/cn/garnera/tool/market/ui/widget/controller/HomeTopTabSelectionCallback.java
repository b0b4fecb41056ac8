package cn.garnera.tool.market.ui.widget.controller;

/**
 * 选择tab的回调
 */
public interface HomeTopTabSelectionCallback {

	/**
	 * 选中某个标签页
	 * 
	 * @param position
	 *            标签页序号
	 */
	void onTabSelected(int position);

}
