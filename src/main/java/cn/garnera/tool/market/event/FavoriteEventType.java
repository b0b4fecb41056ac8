package cn.garnera.tool.market.event;

/**
 * 收藏操作结果的类型，见{@link AppEvent#type}。
 */
public enum FavoriteEventType {
    ADD_SUCCESS, DEL_SUCCESS, REFRESH_SUCCESS, REFRESH_DELETE_ALL, REFRESH_DELETE_LOCAL;

    /** {@link EventType}的取值对应的结果类型 */
    static FavoriteEventType of(final int eventType) {
        switch (eventType) {
            case EventType.ADD:
                return ADD_SUCCESS;
            case EventType.REMOVE:
                return DEL_SUCCESS;
            case EventType.CLEAR:
                return REFRESH_DELETE_ALL;
            case EventType.REMOVE_ALL:
                return REFRESH_DELETE_LOCAL;
            default:
                return REFRESH_SUCCESS;
        }
    }
}
