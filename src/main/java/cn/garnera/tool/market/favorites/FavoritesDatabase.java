/*
 * Keeps a local SQLite favorites table and, through the DatabaseInitializer calls, moves its rows
 * into FavoritesDataSource. attach must run first: it opens favorites.db and, while the database
 * version is still 0, sets version 1 and creates the table inside a transaction. start then reads
 * every row newest first, adds to FavoritesDataSource those whose package id is not already there,
 * deletes each row from this table, and asks FavoritesManager to refresh. release closes the
 * database and clears the handle, so attach has to be called again before any further use.
 */
package cn.garnera.tool.market.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.database.callback.DatabaseInitializer;
import cn.garnera.tool.market.utils.database.dao.FavoritesDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏数据库
 * 
 */
@Deprecated
public final class FavoritesDatabase implements DatabaseInitializer {

    /**
     * 数据库对象
     */
    private SQLiteDatabase db;

    /**
     * 版本号
     */
    private int dbVersion = 1;

    /**
     * 添加收藏数据
     * 
     * @param res
     *            应用对象
     * @return 已存在或添加成功 true，否则 false
     */
    private boolean addFavorite(final AppResEntity res) {
        // Stays false unless the insert returns a row id, so an exception thrown by the query or
        // the insert yields false.
        boolean isSuccess = false;
        Cursor cursor = null;
        try {
            // 查询出数据库中是否有这条收藏
            cursor =
                db.query(FavoritesTable.tableName, new String[] {FavoriteColumn.PACKAGE.columnName},
                    FavoriteColumn.PACKAGE + " =?", new String[] {res.id}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A matching row already exists, so true is returned without inserting; the
                    // finally block still closes the cursor.
                    if (res.id
                        .equals(cursor.getString(cursor.getColumnIndex(FavoriteColumn.PACKAGE.columnName)))) {
                        return true;
                    }
                }
            }
            // Every FavoriteColumn except the auto-increment ID is filled from the entity, and the
            // package column holds res.id.
            ContentValues value = new ContentValues();
            value.put(FavoriteColumn.PACKAGE.columnName, res.id);
            value.put(FavoriteColumn.NAME.columnName, res.name);
            value.put(FavoriteColumn.ICON.columnName, res.icon);
            value.put(FavoriteColumn.DL_ALIAS.columnName, res.dl_alias);
            value.put(FavoriteColumn.FILESIZE.columnName, res.fileSize);
            value.put(FavoriteColumn.URL.columnName, res.url);
            value.put(FavoriteColumn.C_WORD.columnName, res.c_word);
            value.put(FavoriteColumn.VERSION_CODE.columnName, res.version_code);
            value.put(FavoriteColumn.SELFRUN.columnName, res.selfrun);

            long result = db.insert(FavoritesTable.tableName, null, value);
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so a negative result
            // means failure.
            isSuccess = result < 0 ? false : true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isSuccess;
    }

    /**
     * 移除收藏
     * 
     * @param res
     *            应用对象
     * @return true 移除成功
     */
    private boolean removeFavorite(final AppResEntity res) {
        // Deletes every row whose package equals res.id and reports true when at least one row was
        // removed; zero deleted rows gives false.
        return db.delete(FavoritesTable.tableName,
            FavoriteColumn.PACKAGE.columnName + "= ?", new String[] {res.id}) > 0;
    }

    /** 起始事务锁 */
    private synchronized void beginTransaction() {
        db.beginTransaction();
    }

    /** 结束事务锁 */
    private synchronized void endTransaction() {
        // The transaction is marked successful before it ends, so any work done since
        // beginTransaction is always committed.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 查询收藏数据
     * 
     * @return 收藏数据
     */
    private List<AppResEntity> queryAll() {
        Cursor cursor = null;
        final List<AppResEntity> result = new ArrayList<AppResEntity>();
        // Newest rows come first because an AUTOINCREMENT _id grows with each insert.
        final String sql =
            String.format("SELECT * FROM %s order by _id desc", FavoritesTable.tableName);
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null) { // 没有游标直接返回空结果
                while (cursor.moveToNext()) {
                    AppResEntity temp = null;
                    temp = new AppResEntity();
                    // Fields are read by FavoriteColumn.columnIndex, which relies on SELECT *
                    // returning columns in table-creation order.
                    temp.id = cursor.getString(FavoriteColumn.PACKAGE.columnIndex);
                    temp.name = cursor.getString(FavoriteColumn.NAME.columnIndex);
                    temp.icon = cursor.getString(FavoriteColumn.ICON.columnIndex);
                    temp.dl_alias = cursor.getString(FavoriteColumn.DL_ALIAS.columnIndex);
                    temp.fileSize = cursor.getInt(FavoriteColumn.FILESIZE.columnIndex);
                    temp.url = cursor.getString(FavoriteColumn.URL.columnIndex);
                    temp.c_word = cursor.getString(FavoriteColumn.C_WORD.columnIndex);
                    temp.version_code = cursor.getInt(FavoriteColumn.VERSION_CODE.columnIndex);
                    temp.selfrun = cursor.getInt(FavoriteColumn.SELFRUN.columnIndex);
                    result.add(temp);
                }
            }
        } catch (Exception e) {
            // Errors are printed, and any rows read before the failure are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 接口: 将本表中的收藏迁移到新的收藏数据源，并从本表删除
     */
    @Override
    public synchronized void start() {
        // queryAll returns an empty list when the table has no rows or the query fails, and then
        // the whole migration, including the refresh, is skipped.
        List<AppResEntity> favs = queryAll();
        if (favs.size() > 0) {
            // Loaded once before the loop and compared only by package id, so an id already in the
            // data source is not added a second time.
            List<AppResEntity> dbFavs = FavoritesDataSource.getInstance().loadEntities();
            for (AppResEntity favRes : favs) {
                boolean isFind = false;
                for (AppResEntity appResEntity : dbFavs) {
                    if (favRes.id.equals(appResEntity.id)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    FavoritesDataSource.getInstance().addFavorite(favRes);
                }
                // The row is deleted whether it was copied or was already present, so every row
                // read above is removed from this table.
                db.delete(FavoritesTable.tableName,
                    FavoriteColumn.PACKAGE.columnName + "= ?", new String[] {favRes.id});
            }
            // Reloads FavoritesManager's cache from FavoritesDataSource so the migrated entries
            // become visible to its users.
            FavoritesManager.getInstance().refresh();
        }
    }

    /**
     * 接口: 打开数据库，首次使用时建表
     */
    @Override
    public synchronized void attach(final Context ctx) {
        // Mode 0 is Context.MODE_PRIVATE; the database file is created on first use.
        db = ctx.openOrCreateDatabase("favorites.db", 0, null);
        beginTransaction();
        // A newly created SQLite database reports user version 0, so the table is only built on
        // first open; later opens see version 1 and skip the CREATE.
        if (db.getVersion() == 0) {
            db.setVersion(dbVersion);
            // The column order written here fixes the indexes that FavoriteColumn declares for
            // reading rows.
            String sql = "CREATE TABLE IF NOT EXISTS favorites (";
            sql += FavoriteColumn.ID.columnName + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
            sql += FavoriteColumn.PACKAGE.columnName + " TEXT,";
            sql += FavoriteColumn.NAME.columnName + " TEXT,";
            sql += FavoriteColumn.ICON.columnName + " TEXT,";
            sql += FavoriteColumn.DL_ALIAS.columnName + " TEXT,";
            sql += FavoriteColumn.FILESIZE.columnName + " INTEGER,";
            sql += FavoriteColumn.URL.columnName + " TEXT,";
            sql += FavoriteColumn.C_WORD.columnName + " TEXT,";
            sql += FavoriteColumn.VERSION_CODE.columnName + " INTEGER,";
            sql += FavoriteColumn.SELFRUN.columnName + " INTEGER);";
            db.execSQL(sql);
        }
        // Commits the version change and the table creation together.
        endTransaction();
    }

    /**
     * 接口: 关闭数据库
     */
    @Override
    public synchronized void release() {
        // Guarded so that calling release twice, or before attach, does nothing.
        if ((db != null) && db.isOpen()) {
            db.close();
            db = null;
        }
    }
}
