/*
 * Single callback with no arguments, onReady.
 */
package cn.garnera.tool.market.ui.widget.dialog;

public interface ReadyCallback {
    public void onReady();
}
