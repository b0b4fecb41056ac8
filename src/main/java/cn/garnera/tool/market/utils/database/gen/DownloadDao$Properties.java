/*
 * Describes each column of the DOWNLOAD table for greenDAO queries: each Property pairs an
 * ordinal, the Java type, the entity property name and the quoted column name. The ordinal is the
 * column's position, which DownloadDao uses as the cursor offset when reading and, plus one, as
 * the statement index when binding.
 */
package cn.garnera.tool.market.utils.database.gen;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity Download.
 * 
 * @see DownloadDao
 */
public class DownloadDao$Properties {
    /**
     * Only rowId is flagged as the primary key (the true argument), and its boxed Long type lets a
     * new entity carry no id until the insert assigns one.
     */
    public static final Property rowId = new Property(0,
            Long.class, "_id", true, "_id");
    public static final Property uuid = new Property(1,
            String.class, "uuid", false, "UUID");
    public static final Property type = new Property(2,
            int.class, "type", false, "TYPE");
    public static final Property name = new Property(3,
            String.class, "name", false, "NAME");
    public static final Property path = new Property(4,
            String.class, "path", false, "PATH");
    public static final Property url = new Property(5,
            String.class, "url", false, "URL");
    public static final Property length = new Property(6,
            long.class, "length", false, "LENGTH");
    public static final Property status = new Property(7,
            int.class, "status", false, "STATUS");
    public static final Property data1 = new Property(8,
            String.class, "data1", false, "DATA1");
    public static final Property data2 = new Property(9,
            String.class, "data2", false, "DATA2");
    public static final Property data3 = new Property(10,
            String.class, "data3", false, "DATA3");
    public static final Property data4 = new Property(11,
            String.class, "data4", false, "DATA4");
    /**
     * data5 to data8 are booleans held in INTEGER columns and stored as 1 or 0.
     */
    public static final Property data5 = new Property(12,
            boolean.class, "data5", false, "DATA5");
    public static final Property data6 = new Property(13,
            boolean.class, "data6", false, "DATA6");
    public static final Property data7 = new Property(14,
            boolean.class, "data7", false, "DATA7");
    public static final Property data8 = new Property(15,
            boolean.class, "data8", false, "DATA8");
}
