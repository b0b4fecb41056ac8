/*
 * Immutable message carrying a single integer count, read back through its getter.
 */
package cn.garnera.tool.market.event;

/**
 * 数量消息
 * 
 */
public final class CountEvent {

    private final int count;

    public CountEvent(final int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
