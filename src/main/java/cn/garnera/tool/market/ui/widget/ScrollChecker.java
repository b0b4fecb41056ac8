/*
 * A single query that tells the caller whether some content can still scroll up.
 */
package cn.garnera.tool.market.ui.widget;

public interface ScrollChecker {
    public boolean canScrollUp();
}
