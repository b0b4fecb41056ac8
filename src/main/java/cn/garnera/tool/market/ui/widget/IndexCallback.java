package cn.garnera.tool.market.ui.widget;

/**
 * Callback that receives the index of a selected item.
 */
public interface IndexCallback {
    void onSelect(int index);
}
