package cn.garnera.tool.market.utils.database.gen;

import org.a.a.i_2;

/**
 * Properties of entity Download.
 * 
 * @see DownloadDao
 */
public class DownloadDao$Properties {
    /**
     * Property ordinals match the createTable column offsets; the first name is the field name,
     * the last the column name.
     */
    public static final i_2 rowId = new i_2(0,
            Long.class, "_id", true, "_id");
    public static final i_2 uuid = new i_2(1,
            String.class, "uuid", false, "UUID");
    public static final i_2 type = new i_2(2,
            int.class, "type", false, "TYPE");
    public static final i_2 name = new i_2(3,
            String.class, "name", false, "NAME");
    public static final i_2 path = new i_2(4,
            String.class, "path", false, "PATH");
    public static final i_2 url = new i_2(5,
            String.class, "url", false, "URL");
    public static final i_2 length = new i_2(6,
            long.class, "length", false, "LENGTH");
    public static final i_2 status = new i_2(7,
            int.class, "status", false, "STATUS");
    public static final i_2 data1 = new i_2(8,
            String.class, "data1", false, "DATA1");
    public static final i_2 data2 = new i_2(9,
            String.class, "data2", false, "DATA2");
    public static final i_2 data3 = new i_2(10,
            String.class, "data3", false, "DATA3");
    public static final i_2 data4 = new i_2(11,
            String.class, "data4", false, "DATA4");
    /**
     * Declared boolean, while the column is an INTEGER holding 1 or 0.
     */
    public static final i_2 data5 = new i_2(12,
            boolean.class, "data5", false, "DATA5");
    public static final i_2 data6 = new i_2(13,
            boolean.class, "data6", false, "DATA6");
    public static final i_2 data7 = new i_2(14,
            boolean.class, "data7", false, "DATA7");
    public static final i_2 data8 = new i_2(15,
            boolean.class, "data8", false, "DATA8");
}
