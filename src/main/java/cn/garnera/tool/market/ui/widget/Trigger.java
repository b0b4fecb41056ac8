/*
 * One-method interface with no arguments or result, called to fire an action.
 */
package cn.garnera.tool.market.ui.widget;

public interface Trigger {
    void trigger();
}
