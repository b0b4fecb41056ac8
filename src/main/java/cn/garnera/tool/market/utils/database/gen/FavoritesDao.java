/*
 * Maps Favorites entities to rows of the FAVORITES table through greenDAO's AbstractDao hooks:
 * creating and dropping the table, binding an entity to insert or update statements, rebuilding
 * entities from cursor rows and copying the row id onto an entity after insert. All mappers share
 * one ten-column order, with ordinal n at cursor offset + n and statement index n + 1, so the
 * schema, binders and readers must change together. The entity's Long id is the _id key, while the
 * separate ID text column holds its app id.
 */
package cn.garnera.tool.market.utils.database.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.garnera.tool.market.utils.database.pojo.Favorites;

/** 
 * DAO for table "FAVORITES".
*/
public class FavoritesDao extends AbstractDao<Favorites, Long> {

    /**
     * Table name; createTable and dropTable spell it out again as a quoted literal.
     */
    public static final String TABLENAME = "FAVORITES";

    private FavoritesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Public constructor tied to a session; the config-only constructor is private.
     */
    public FavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // fileSize, versionCode and selfrun are ints, hence NOT NULL, while the text columns allow
        // NULL. An unbound _id lets SQLite pick the key on insert.
        db.execSQL("CREATE TABLE " + ""+"\"FAVORITES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"ICON\" TEXT," + // 3: icon
                "\"DL_ALIAS\" TEXT," + // 4: dlAlias
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 5: fileSize
                "\"URL\" TEXT," + // 6: url
                "\"C_WORD\" TEXT," + // 7: cWord
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 8: versionCode
                "\"SELFRUN\" INTEGER NOT NULL );"); // 9: selfrun
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // Does nothing when the table is absent, because of IF EXISTS.
        db.execSQL("DROP TABLE IF EXISTS \"FAVORITES\"");
    }

    /** Binds all columns of the entity to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorites entity) {
        // Clears old bindings so that any null text field below leaves its parameter NULL rather
        // than a value from the previous entity.
        stmt.clearBindings();
 
        Long rowId = entity.getId();
        // A new entity has no id, so index 1 stays NULL and the insert generates one.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        // getAppId fills the ID column, while the entity's numeric getId is bound at index 1 as
        // _id.
        String id = entity.getAppId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String dlAlias = entity.getDlAlias();
        if (dlAlias != null) {
            stmt.bindString(5, dlAlias);
        }
        // fileSize is an int widened by bindLong; for example, 2048 binds as 2048L into FILE_SIZE
        // at index 6.
        stmt.bindLong(6, entity.getFileSize());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String cWord = entity.getCWord();
        if (cWord != null) {
            stmt.bindString(8, cWord);
        }
        stmt.bindLong(9, entity.getVersionCode());
        // Index 10 is the last parameter, matching the ten table columns.
        stmt.bindLong(10, entity.getSelfRun());
    }

    /** Returns the key of the entity, or null for a null entity. */
    private static Long keyFrom(Favorites entity) {
        // Static null-tolerant key lookup, the same as getKey.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(Favorites o) {
        Favorites entity = (Favorites) o;
        // A null entity and an unset id both give null.
        return entity != null ? entity.getId() : null;
    }

    /** Stores the row id as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(Favorites entity, long rowId) {
        // Writes the row id chosen by SQLite onto the entity so that it now refers to its stored
        // row, then returns it as the key; for example, rowId 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    protected final Object a(Object o, long rowId) {
        ((Favorites) o).setId(rowId);
        // Untyped version of updateKeyAfterInsert: it casts, sets the id and returns the boxed row
        // id.
        return rowId;
    }

    /** @inheritdoc */
    public final Object a(Cursor cursor, int offset) {
        // Untyped version of readKey.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads the key column at the given offset. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final Favorites readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 9 into a new entity; with offset 2, the key is column 2
        // and url is column 8. Int columns are NOT NULL and are read directly.
        Favorites entity = new Favorites( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dlAlias
            cursor.getInt(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cWord
            cursor.getInt(offset + 8), // versionCode
            cursor.getInt(offset + 9) // selfrun
        );
        return entity;
    }

    /** Creates a new entity from the columns starting at the given offset. */
    private static Favorites createEntity(Cursor cursor, int offset) {
        // Static counterpart of readEntity(Cursor, int) with identical column positions.
        return new Favorites( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dlAlias
            cursor.getInt(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cWord
            cursor.getInt(offset + 8), // versionCode
            cursor.getInt(offset + 9) // selfrun
        );
    }
     
    /** Fills the entity from the columns starting at the given offset. */
    @Override
    protected final void readEntity(Cursor cursor, Favorites entity, int offset) {
        // Overwrites every field of the given entity from the row, at the same offsets as the
        // constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDlAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCWord(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersionCode(cursor.getInt(offset + 8));
        entity.setSelfRun(cursor.getInt(offset + 9));
     }

    /** @inheritdoc */
    public final void a(Cursor cursor, Object o) {
        // Offset-free refill that expects the Favorites columns to start at position 0 of the row.
        Favorites entity = (Favorites) o;
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setAppId(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setName(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setIcon(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setDlAlias(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setFileSize(cursor.getInt(5));
        entity.setUrl(cursor.isNull(6) ? null : cursor.getString(6));
        entity.setCWord(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setVersionCode(cursor.getInt(8));
        entity.setSelfRun(cursor.getInt(9));
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorites o) {
        // Same bindings as bindValues(DatabaseStatement, Favorites), written for the platform
        // SQLiteStatement; both must follow the column list.
        Favorites entity = (Favorites) o;
        stmt.clearBindings();
 
        Long rowId = entity.getId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getAppId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String dlAlias = entity.getDlAlias();
        if (dlAlias != null) {
            stmt.bindString(5, dlAlias);
        }
        stmt.bindLong(6, entity.getFileSize());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String cWord = entity.getCWord();
        if (cWord != null) {
            stmt.bindString(8, cWord);
        }
        stmt.bindLong(9, entity.getVersionCode());
        // SELFRUN is bound last, at index 10, from getSelfRun.
        stmt.bindLong(10, entity.getSelfRun());
    }

    /** Binds all columns of the entity to the SQLite statement. */
    private static void bindStatementValues(SQLiteStatement stmt, Favorites entity) {
        // Static copy of the SQLiteStatement binder, with the same indices and the same
        // clearBindings-first reset.
        stmt.clearBindings();
 
        Long rowId = entity.getId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getAppId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String dlAlias = entity.getDlAlias();
        if (dlAlias != null) {
            stmt.bindString(5, dlAlias);
        }
        stmt.bindLong(6, entity.getFileSize());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String cWord = entity.getCWord();
        if (cWord != null) {
            stmt.bindString(8, cWord);
        }
        stmt.bindLong(9, entity.getVersionCode());
        stmt.bindLong(10, entity.getSelfRun());
    }

    /** @inheritdoc */
    protected final void a(DatabaseStatement stmt, Object o) {
        // Untyped DatabaseStatement binder; the cast fails for anything other than a Favorites.
        Favorites entity = (Favorites) o;
        stmt.clearBindings();
 
        Long rowId = entity.getId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getAppId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String dlAlias = entity.getDlAlias();
        if (dlAlias != null) {
            stmt.bindString(5, dlAlias);
        }
        stmt.bindLong(6, entity.getFileSize());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String cWord = entity.getCWord();
        if (cWord != null) {
            stmt.bindString(8, cWord);
        }
        stmt.bindLong(9, entity.getVersionCode());
        stmt.bindLong(10, entity.getSelfRun());
    }

    /** @inheritdoc */
    public final boolean a(Object o) {
        // Untyped hasKey, done through a cast to Favorites.
        return ((Favorites) o).getId() != null;
    }

    /** Tells whether the entity already has a key. */
    @Override
    protected final boolean hasKey(Favorites entity) {
        // A null id marks an entity with no stored row yet; updateKeyAfterInsert or a reader sets
        // it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO change entities, as updateKeyAfterInsert and the
        // refilling readers do.
        return true;
    }
    
}
