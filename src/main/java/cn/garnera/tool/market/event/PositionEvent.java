/*
 * Immutable message holding a pair of integers, first and second, fixed when constructed and read
 * through their own getters.
 */
package cn.garnera.tool.market.event;

public final class PositionEvent {

    private final int first;
    private final int second;

    public PositionEvent(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
