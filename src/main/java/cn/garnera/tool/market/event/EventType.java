package cn.garnera.tool.market.event;

/**
 * 收藏事件{@link FavoriteActionEvent#type}的类型，0 留作“默认类型”的标记。
 */
public final class EventType {

    /** 默认类型 */
    public static final int onFavorite = 1;
    /** 添加一个收藏 */
    public static final int ADD = 2;
    /** 取消一个或一批收藏 */
    public static final int REMOVE = 3;
    /** 添加一批收藏 */
    public static final int ADD_ALL = 4;
    /** 删除本地的一批收藏 */
    public static final int REMOVE_ALL = 5;
    /** 清空全部收藏 */
    public static final int CLEAR = 6;
    /** 与服务器同步完成 */
    public static final int SYNCED = 7;

    private EventType() {
    }
}
