/*
 * Maps Download entities to rows of the DOWNLOAD table through greenDAO's AbstractDao, which calls
 * these hooks to create the table, bind an entity's fields to insert and update statements, turn
 * cursor rows back into entities and write the generated key onto an entity after insert. Every
 * mapper relies on one column order: ordinal n is read from cursor position offset + n and bound
 * at statement index n + 1. The CREATE TABLE text, the binders and the readers must therefore
 * change together. Nullable text fields become SQL NULL, and the boolean fields travel as 1 or 0.
 */
package cn.garnera.tool.market.utils.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.garnera.tool.market.utils.database.pojo.Download;

/** 
 * DAO for table "DOWNLOAD".
*/
public class DownloadDao extends AbstractDao<Download, Long> {

    /**
     * Must match the quoted name that createTable and dropTable write out as a literal.
     */
    public static final String TABLENAME = "DOWNLOAD";

    private DownloadDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Public constructor that ties the DAO to its session; the config-only constructor above is
     * private, so code outside this class can only create instances through this one.
     */
    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // The primitive fields (type, length, status, data5 to data8) get NOT NULL columns because
        // their Java types cannot hold null, while the text columns accept NULL. Declaring _id as
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite choose the id when none is bound. The
        // column order here defines the ordinals used everywhere else.
        db.execSQL("CREATE TABLE " + ""+"\"DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"NAME\" TEXT," + // 3: name
                "\"PATH\" TEXT," + // 4: path
                "\"URL\" TEXT," + // 5: url
                "\"LENGTH\" INTEGER NOT NULL ," + // 6: length
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"DATA1\" TEXT," + // 8: data1
                "\"DATA2\" TEXT," + // 9: data2
                "\"DATA3\" TEXT," + // 10: data3
                "\"DATA4\" TEXT," + // 11: data4
                "\"DATA5\" INTEGER NOT NULL ," + // 12: data5
                "\"DATA6\" INTEGER NOT NULL ," + // 13: data6
                "\"DATA7\" INTEGER NOT NULL ," + // 14: data7
                "\"DATA8\" INTEGER NOT NULL );"); // 15: data8
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS lets the drop succeed even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS \"DOWNLOAD\"");
    }

    /** Binds all columns of the entity to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Download entity) {
        // Resets every parameter to NULL first, so a null field skipped below binds NULL instead
        // of a value left over from the previous entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, index 1 stays NULL and SQLite assigns the next row id on insert;
        // updateKeyAfterInsert then copies that id back onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The UUID column holds the entity's app id. Columns and getters pair by position rather
        // than by name, so below, path takes getIcon and status takes getSelfRun.
        String uuid = entity.getAppId();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // int fields go through bindLong, which widens them without loss; the version code lands
        // in the TYPE column at index 3.
        stmt.bindLong(3, entity.getVersionCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getIcon();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getSelfRun());
 
        String data1 = entity.getDlAlias();
        if (data1 != null) {
            stmt.bindString(9, data1);
        }
 
        String data2 = entity.getCWord();
        if (data2 != null) {
            stmt.bindString(10, data2);
        }
 
        String data3 = entity.getSavePath();
        if (data3 != null) {
            stmt.bindString(11, data3);
        }
 
        String data4 = entity.getMd5();
        if (data4 != null) {
            stmt.bindString(12, data4);
        }
        // Booleans are stored as 1 or 0, and the readers map any nonzero value back to true.
        stmt.bindLong(13, entity.isInstalled() ? 1L : 0L);
        stmt.bindLong(14, entity.isPaused() ? 1L: 0L);
        stmt.bindLong(15, entity.isResumable() ? 1L: 0L);
        stmt.bindLong(16, entity.isAutoInstall() ? 1L : 0L);
    }

    /** Returns the key of the entity, or null for a null entity. */
    private static Long keyFrom(Download entity) {
        // Same null-tolerant key lookup as getKey, written as a static helper.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(Download o) {
        Download entity = (Download) o;
        // Returns null both for a null entity and for one whose id is still unset.
        return entity != null ? entity.getId() : null;
    }

    /** Stores the row id as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(Download entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it makes later updates
        // and deletes through this object address the same row; for example, a rowId of 42 makes
        // getId() return 42, and 42 is returned boxed as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    protected final Object a(Object o, long rowId) {
        ((Download) o).setId(rowId);
        // Untyped form of updateKeyAfterInsert: it casts to Download, sets the id and returns the
        // row id boxed as a Long.
        return rowId;
    }

    /** @inheritdoc */
    public final Object a(Cursor cursor, int offset) {
        // Untyped twin of readKey that reads the key column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads the key column at the given offset. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key reads as null instead of as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final Download readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset through offset + 15, so a row that holds other
        // columns first can still be read; with offset 4, the key is column 4 and the name is
        // column 7. Text columns are null-checked, NOT NULL columns are read directly, and each
        // boolean is getShort != 0.
        Download entity = new Download( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getLong(offset + 6), // length
            cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // data1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // data2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // data3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // data4
            cursor.getShort(offset + 12) != 0, // data5
            cursor.getShort(offset + 13) != 0, // data6
            cursor.getShort(offset + 14) != 0, // data7
            cursor.getShort(offset + 15) != 0 // data8
        );
        return entity;
    }

    /** Creates a new entity from the columns starting at the given offset. */
    private static Download createEntity(Cursor cursor, int offset) {
        // Static copy of readEntity(Cursor, int) that builds the same entity from the same column
        // positions.
        return new Download( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getLong(offset + 6), // length
            cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // data1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // data2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // data3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // data4
            cursor.getShort(offset + 12) != 0, // data5
            cursor.getShort(offset + 13) != 0, // data6
            cursor.getShort(offset + 14) != 0, // data7
            cursor.getShort(offset + 15) != 0 // data8
        );
    }
     
    /** Fills the entity from the columns starting at the given offset. */
    @Override
    protected final void readEntity(Cursor cursor, Download entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offset arithmetic
        // as the constructor-based reader, so nothing from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersionCode(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setSelfRun(cursor.getInt(offset + 7));
        entity.setDlAlias(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCWord(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSavePath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMd5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInstalled(cursor.getShort(offset + 12) != 0);
        entity.setPaused(cursor.getShort(offset + 13) != 0);
        entity.setResumable(cursor.getShort(offset + 14) != 0);
        entity.setAutoInstall(cursor.getShort(offset + 15) != 0);
     }

    /** @inheritdoc */
    public final void a(Cursor cursor, Object o) {
        // Offset-free counterpart of readEntity(Cursor, Download, int). Precondition: the Download
        // columns must start at position 0 of the row.
        Download entity = (Download) o;
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setAppId(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setVersionCode(cursor.getInt(2));
        entity.setName(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setIcon(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setUrl(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setFileSize(cursor.getLong(6));
        entity.setSelfRun(cursor.getInt(7));
        entity.setDlAlias(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setCWord(cursor.isNull(9) ? null : cursor.getString(9));
        entity.setSavePath(cursor.isNull(10) ? null : cursor.getString(10));
        entity.setMd5(cursor.isNull(11) ? null : cursor.getString(11));
        entity.setInstalled(cursor.getShort(12) != 0);
        entity.setPaused(cursor.getShort(13) != 0);
        entity.setResumable(cursor.getShort(14) != 0);
        entity.setAutoInstall(cursor.getShort(15) != 0);
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Download o) {
        Download entity = (Download) o;
        // Same binding as the DatabaseStatement variant, written against the platform SQLiteStatement;
        // both must stay in step with the column list.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getAppId();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getVersionCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getIcon();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getFileSize());
        // getSelfRun is bound at index 8, the STATUS column, and the readers load it back through
        // setSelfRun from offset + 7.
        stmt.bindLong(8, entity.getSelfRun());
 
        String data1 = entity.getDlAlias();
        if (data1 != null) {
            stmt.bindString(9, data1);
        }
 
        String data2 = entity.getCWord();
        if (data2 != null) {
            stmt.bindString(10, data2);
        }
 
        String data3 = entity.getSavePath();
        if (data3 != null) {
            stmt.bindString(11, data3);
        }
 
        String data4 = entity.getMd5();
        if (data4 != null) {
            stmt.bindString(12, data4);
        }
        stmt.bindLong(13, entity.isInstalled() ? 1L : 0L);
        stmt.bindLong(14, entity.isPaused() ? 1L : 0L);
        stmt.bindLong(15, entity.isResumable() ? 1L : 0L);
        stmt.bindLong(16, entity.isAutoInstall() ? 1L : 0L);
    }

    /** Binds all columns of the entity to the SQLite statement. */
    private static void bindStatementValues(SQLiteStatement stmt, Download entity) {
        // Static form of the SQLiteStatement binder, with the same index layout and the same
        // clearBindings-first reset.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getAppId();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getVersionCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getIcon();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getSelfRun());
 
        String data1 = entity.getDlAlias();
        if (data1 != null) {
            stmt.bindString(9, data1);
        }
 
        String data2 = entity.getCWord();
        if (data2 != null) {
            stmt.bindString(10, data2);
        }
 
        String data3 = entity.getSavePath();
        if (data3 != null) {
            stmt.bindString(11, data3);
        }
 
        String data4 = entity.getMd5();
        if (data4 != null) {
            stmt.bindString(12, data4);
        }
        stmt.bindLong(13, entity.isInstalled() ? 1L : 0L);
        stmt.bindLong(14, entity.isPaused() ? 1L : 0L);
        stmt.bindLong(15, entity.isResumable() ? 1L : 0L);
        stmt.bindLong(16, entity.isAutoInstall() ? 1L : 0L);
    }

    /** @inheritdoc */
    protected final void a(DatabaseStatement stmt, Object o) {
        // Untyped DatabaseStatement binder: it casts to Download and binds the same sixteen
        // parameters as bindValues(DatabaseStatement, Download).
        Download entity = (Download) o;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getAppId();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getVersionCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getIcon();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getSelfRun());
 
        String data1 = entity.getDlAlias();
        if (data1 != null) {
            stmt.bindString(9, data1);
        }
 
        String data2 = entity.getCWord();
        if (data2 != null) {
            stmt.bindString(10, data2);
        }
 
        String data3 = entity.getSavePath();
        if (data3 != null) {
            stmt.bindString(11, data3);
        }
 
        String data4 = entity.getMd5();
        if (data4 != null) {
            stmt.bindString(12, data4);
        }
        stmt.bindLong(13, entity.isInstalled() ? 1L : 0L);
        stmt.bindLong(14, entity.isPaused() ? 1L : 0L);
        stmt.bindLong(15, entity.isResumable() ? 1L : 0L);
        // Index 16 is the last parameter, matching the sixteen columns of the table.
        stmt.bindLong(16, entity.isAutoInstall() ? 1L : 0L);
    }

    /** @inheritdoc */
    public final boolean a(Object o) {
        // Untyped hasKey; the cast makes any object other than a Download fail with
        // ClassCastException.
        return ((Download) o).getId() != null;
    }

    /** Tells whether the entity already has a key. */
    @Override
    protected final boolean hasKey(Download entity) {
        // A null id means the entity has no stored row yet; the id is set by updateKeyAfterInsert
        // or by any of the readers.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that it may change these entities, as
        // updateKeyAfterInsert and readEntity(Cursor, Download, int) both do.
        return true;
    }
    
}
