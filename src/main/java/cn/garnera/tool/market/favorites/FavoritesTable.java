package cn.garnera.tool.market.favorites;

/**
 * 数据库表
 */
public final class FavoritesTable {

    /**
     * 表名
     */
    static String tableName = "favorites";

    /**
     * Constructor. 公共无参函数
     */
    public FavoritesTable() {}
}
