package cn.garnera.tool.market.event;

public final class FavoriteActionEvent {

    public String ids;
    public boolean notify;
    public int type;

    public FavoriteActionEvent(final boolean notify, final int type) {
        this.notify = notify;
        this.type = type;
    }
}
