/*
 * Only the position is passed; the listener looks up the word itself.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * Told which hot word was tapped, by its position.
 */
public interface HotWordClickListener {
    void onItemClick(int position);
}
