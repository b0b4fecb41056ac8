/*
 * One-method interface with no arguments or return value.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * 刷新
 */
public interface Refresher {

  void refresh();
}
