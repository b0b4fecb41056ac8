/*
 * Describes each column of the FAVORITES table for greenDAO: its ordinal, Java type, property name
 * and quoted column name. The ordinal gives the cursor offset and, plus one, the bind index used
 * by FavoritesDao.
 */
package cn.garnera.tool.market.utils.database.gen;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity Favorites.
 * 
 * @see FavoritesDao
 */
public class FavoritesDao$Properties {
    /**
     * rowId is the only primary key and is kept apart from id, which is a separate String column.
     */
    public static final Property rowId = new Property(0, Long.class, "_id",
            true, "_id");
    public static final Property id = new Property(1, String.class, "id",
            false, "ID");
    public static final Property name = new Property(2, String.class, "name",
            false, "NAME");
    public static final Property icon = new Property(3, String.class, "icon",
            false, "ICON");
    public static final Property dlAlias = new Property(4, String.class,
            "dl_alias", false, "DL_ALIAS");
    public static final Property fileSize = new Property(5, int.class,
            "fileSize", false, "FILE_SIZE");
    public static final Property url = new Property(6, String.class, "url",
            false, "URL");
    public static final Property cWord = new Property(7, String.class,
            "c_word", false, "C_WORD");
    public static final Property versionCode = new Property(8, int.class,
            "version_code", false, "VERSION_CODE");
    public static final Property selfrun = new Property(9, int.class,
            "selfrun", false, "SELFRUN");
}
