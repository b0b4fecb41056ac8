/*
 * Passes the notify flag and FavoriteEventType.of(type) to AppEvent, while also keeping the raw
 * integer type in a public field.
 */
package cn.garnera.tool.market.event;

public final class FavoriteActionEvent extends AppEvent {

    public int type;

    public FavoriteActionEvent(final boolean notify, final int type) {
        super(notify, FavoriteEventType.of(type));
        this.type = type;
    }
}
