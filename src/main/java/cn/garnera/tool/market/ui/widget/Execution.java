/*
 * Single-method callback that runs an action with no arguments or result.
 */
package cn.garnera.tool.market.ui.widget;

public interface Execution {

  void execute();
}
