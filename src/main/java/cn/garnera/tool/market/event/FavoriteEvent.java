/*
 * Immutable message pairing an integer action code with a SelectionRecord. Both are set in the
 * constructor and exposed read-only through getters.
 */
package cn.garnera.tool.market.event;

import cn.garnera.tool.market.selection.SelectionRecord;

/**
 * 收藏消息
 *
 */
public final class FavoriteEvent {

    private final int action;
    private final SelectionRecord manager;

    public FavoriteEvent(final int action, final SelectionRecord manager) {
        this.action = action;
        this.manager = manager;
    }

    public final int getAction() {
        return this.action;
    }

    public final SelectionRecord getManager() {
        return this.manager;
    }
}
