/*
 * Migrates rows from the legacy SQLite file "download.db" into DownloadDataSource. attach must run
 * first: it opens the database and creates the download table when the stored schema version is 0.
 * start then rebuilds each row as a task, saves any task whose title the data source lacks,
 * deletes the row, and asks DownloadManager to reload. release closes the connection.
 */
package cn.garnera.tool.market.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.utils.database.callback.DatabaseInitializer;
import cn.garnera.tool.market.utils.database.dao.DownloadDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 *  下载数据库
 */
@Deprecated
public final class DownloadDatabase implements DatabaseInitializer {
    /**
     * Written as the schema version on first creation; attach checks for 0 to decide whether to
     * create the table.
     */
    private int version = 1;
    private SQLiteDatabase database;

    private synchronized void beginTransaction() {
        database.beginTransaction();
    }

    private synchronized void endTransaction() {
        // Marks success before ending, so everything since beginTransaction is committed.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * The row is matched by the numeric task id placed directly in the WHERE clause.
     */
    private void deleteTask(DownloadTask task) {
        database.delete(DownloadTable.tableName, DownloadColumn.ID.columnName + "="
                + task.getTaskId(), null);
    }

    /**
     * Rewrites only the core columns; PATH and the DATA columns keep their stored values. The
     * title goes to the uuid column and the package name to the name column.
     */
    private void updateTask(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumn.UUID.columnName, task.getTitle());
        // TYPE holds the status minus one; loadTasks uses this column as an index into
        // TaskState.values().
        values.put(DownloadColumn.TYPE.columnName, task.getStatus() - 1);
        values.put(DownloadColumn.NAME.columnName, task.getPackageName());
        values.put(DownloadColumn.URL.columnName, task.getUrl());
        values.put(DownloadColumn.LENGTH.columnName, task.getTotalSize());
        values.put(DownloadColumn.STATUS.columnName, task.isFinished());
        database.update(DownloadTable.tableName, values,
                DownloadColumn.ID.columnName + "=" + task.getTaskId(), null);
    }

    private void insertTask(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumn.UUID.columnName, task.getTitle());
        values.put(DownloadColumn.TYPE.columnName, task.getStatus() - 1);
        values.put(DownloadColumn.NAME.columnName, task.getPackageName());
        values.put(DownloadColumn.URL.columnName, task.getUrl());
        values.put(DownloadColumn.LENGTH.columnName, task.getTotalSize());
        // A new row always starts unfinished, and loadFromValues lets the task append its extra
        // columns before the insert.
        values.put(DownloadColumn.STATUS.columnName, false);
        values.put(DownloadColumn.PATH.columnName, task.getFilePath());
        task.loadFromValues(values);
        long taskId = database.insert(DownloadTable.tableName, null, values);
        // The row id that SQLite generates becomes the task id; insert returns -1 on failure, and
        // that value is stored as is.
        task.setTaskId(taskId);
    }

    private List<DownloadTask> loadTasks() {
        List<DownloadTask> dts = new ArrayList<DownloadTask>();
        String sql = String.format("SELECT * FROM %s order by _id desc", DownloadTable.tableName);
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DownloadTaskBuilder taskBuilder = null;
                // The TYPE column selects the task kind: a row that maps to TaskState.IDLE is
                // rebuilt as an APK task, and any other value as a plain task.
                if (TaskState.values()[cursor.getInt(DownloadColumn.TYPE.columnIndex)] == TaskState.IDLE) {
                    taskBuilder = new ApkDownloadTaskBuilder();
                } else {
                    taskBuilder = new DownloadTaskBuilder();
                }
                taskBuilder.setTaskId(cursor.getLong(DownloadColumn.ID.columnIndex));
                taskBuilder.setTitle(cursor.getString(DownloadColumn.UUID.columnIndex));
                taskBuilder.setUrl(cursor.getString(DownloadColumn.URL.columnIndex));
                taskBuilder.setPackageName(cursor.getString(DownloadColumn.NAME.columnIndex));
                taskBuilder.setFilePath(cursor.getString(DownloadColumn.PATH.columnIndex));
                taskBuilder.setTotalSize(cursor.getLong(DownloadColumn.LENGTH.columnIndex));
                // STATUS is stored as an integer, and only 1 counts as finished.
                taskBuilder.setFinished(cursor.getInt(DownloadColumn.STATUS.columnIndex) == 1);
                DownloadTask task = taskBuilder.build();
                // Extras are read after build. onComplete then runs on each loaded task, so an APK
                // task parses its file into ApkInfo.
                task.loadFromCursor(cursor);
                task.onComplete();
                dts.add(task);
            }
        }
        return dts;
    }

    @Override
    public final synchronized void start() {
        List<DownloadTask> dts = loadTasks();
        if (dts.size() > 0) {
            List<DownloadTask> eds = DownloadDataSource.getInstance().loadEntities();
            for (DownloadTask task : dts) {
                if (task instanceof ApkDownloadTask) {
                    AppLogger.warn("icon: " + ((ApkDownloadTask) task).getExtra1());
                }

                boolean isFound = false;
                for (DownloadTask ed : eds) {
                    // Titles identify tasks across the two stores, so a row whose title already
                    // exists is not saved a second time.
                    if (task.getTitle().equals(ed.getTitle())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    DownloadDataSource.getInstance().save(task);
                }
                // Each legacy row is deleted whether or not it was copied, so a later start finds
                // nothing left to migrate.
                deleteTask(task);
            }
            DownloadManager.getInstance().reloadTasks();
        }
    }

    @Override
    public final synchronized void attach(Context context) {
        database = context.openOrCreateDatabase("download.db", 0, null);
        beginTransaction();
        // Version 0 means a newly created file. The version is set and the table created inside
        // one transaction.
        if (database.getVersion() == 0) {
            database.setVersion(version);

            database.execSQL("CREATE TABLE IF NOT EXISTS download ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "uuid TEXT, " + "type INTEGER, "
                    + "name TEXT, " + "path TEXT, " + "url TEXT, " + "length INTEGER, "
                    + "status INTEGER, " + "data1 TEXT, " + "data2 TEXT, " + "data3 TEXT, "
                    + "data4 TEXT, " + "data5 BLOB, " + "data6 BLOB, " + "data7 BLOB, "
                    + "data8 BLOB);");
        }
        endTransaction();
    }

    @Override
    public final synchronized void release() {
        if (database != null) {
            if (database.isOpen()) {
                database.close();
                database = null;
            }
        }
    }
}
