/*
 * Lets a list adapter report which of its view types are drawn as pinned section headers.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * A list adapter that can tell which of its view types is a pinned section header.
 */
public interface PinnedHeaderAdapter {
    boolean isPinnedViewType(int viewType);
}
