/*
 * Mutable box for one int; its constructor is private, so only the class itself can create
 * instances.
 */
package cn.garnera.tool.market.event;

public final class IntHolder {

    public int value;

    private IntHolder(final int i) {
        this.value = i;
    }
}
