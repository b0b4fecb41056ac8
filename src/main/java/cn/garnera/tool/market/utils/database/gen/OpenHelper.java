/*
 * Opens the database at DaoMaster.VERSION and creates both tables when the platform reports a
 * brand-new database file, logging the version it creates. Upgrade handling is left to subclasses
 * such as DevOpenHelper.
 */
package cn.garnera.tool.market.utils.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class OpenHelper extends DatabaseOpenHelper {

	public OpenHelper(Context context, String name) {
		super(context, name, DaoMaster.VERSION);
	}

	public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, DaoMaster.VERSION);
	}

	@Override
	public final void onCreate(Database db) {
		Log.i("greenDAO", "Creating tables for schema version "
				+ DaoMaster.VERSION);
		DownloadDao.createTable(db);
		FavoritesDao.createTable(db);
	}
}
