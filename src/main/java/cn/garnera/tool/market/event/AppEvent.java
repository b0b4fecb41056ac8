package cn.garnera.tool.market.event;

/**
 * 收藏操作的结果；{@link FavoriteActionEvent}是它的子类，订阅本类即可收到。
 */
public class AppEvent {

    /** 结果类型 */
    public FavoriteEventType type;
    /** 涉及的应用id，以“;”分隔 */
    public String ids;
    /** 操作是否成功 */
    public boolean notify;

    public AppEvent(final boolean notify, final FavoriteEventType type) {
        this.notify = notify;
        this.type = type;
    }
}
