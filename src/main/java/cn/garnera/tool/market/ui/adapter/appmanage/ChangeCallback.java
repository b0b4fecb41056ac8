/*
 * Callback interface with a single notification that the underlying data has changed.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

public interface ChangeCallback {
    void onDataChanged();
}
