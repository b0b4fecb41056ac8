package cn.garnera.tool.market.utils.database.gen;

import org.a.a.i_2;

/**
 * Properties of entity Favorites.
 * 
 * @see FavoritesDao
 */
public class FavoritesDao$Properties {
    /**
     * Ordinal 0 marks "_id" as the primary key; the other properties follow the createTable column
     * order.
     */
    public static final i_2 rowId = new i_2(0, Long.class, "_id",
            true, "_id");
    public static final i_2 id = new i_2(1, String.class, "id",
            false, "ID");
    public static final i_2 name = new i_2(2, String.class, "name",
            false, "NAME");
    public static final i_2 icon = new i_2(3, String.class, "icon",
            false, "ICON");
    /**
     * The field name uses an underscore ("dl_alias") though the entity accessor is getDlAlias; the
     * column name is "DL_ALIAS".
     */
    public static final i_2 dlAlias = new i_2(4, String.class,
            "dl_alias", false, "DL_ALIAS");
    /**
     * Declared int, which limits stored file sizes to the int range.
     */
    public static final i_2 fileSize = new i_2(5, int.class,
            "fileSize", false, "FILE_SIZE");
    public static final i_2 url = new i_2(6, String.class, "url",
            false, "URL");
    public static final i_2 cWord = new i_2(7, String.class,
            "c_word", false, "C_WORD");
    public static final i_2 versionCode = new i_2(8, int.class,
            "version_code", false, "VERSION_CODE");
    public static final i_2 selfrun = new i_2(9, int.class,
            "selfrun", false, "SELFRUN");
}
