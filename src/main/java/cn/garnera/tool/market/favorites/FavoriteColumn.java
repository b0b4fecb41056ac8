/*
 * Column names and positions of the favorites table. Each constant pairs the SQL column name used
 * when building and querying the table with the zero-based index read from a SELECT * cursor.
 */
package cn.garnera.tool.market.favorites;

/**
 * 收藏数表字段
 */
public enum FavoriteColumn {

    /**
     * 自增长ID
     */
    ID("_id", 0),

    /**
     * 包名
     */
    PACKAGE("package", 1),

    /**
     * 应用名称
     */
    NAME("name", 2),

    /**
     * 应用图标
     */
    ICON("icon", 3),

    /**
     * 下载别名
     */
    DL_ALIAS("dl_alias", 4),

    /**
     * 文件大小
     */
    FILESIZE("fileSize", 5),

    /**
     * 下载地址
     */
    URL("url", 6),

    /**
     * C词
     */
    C_WORD("c_word", 7),

    /**
     * 版本号
     */
    VERSION_CODE("version_code", 8),

    /**
     * 自启动
     */
    SELFRUN("selfrun", 9);

    /**
     * To get string value of enum
     */
    public final String columnName;
    /**
     * To get index of the enum
     */
    public final int columnIndex;

    /**
     * Constructor(). common constructor
     * @param value
     *            string return by enum
     * @param index
     *            integer return by enum
     */
    FavoriteColumn(final String value, final int index) {
        // The index must match the column's position in the CREATE TABLE statement in
        // FavoritesDatabase.attach, because queryAll reads cursor fields by this number rather
        // than by name; for example index 1 is package and index 8 is version_code.
        columnName = value;
        columnIndex = index;
    }

}
