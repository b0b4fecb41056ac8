/*
 * Upgrade policy for development builds: any version change drops both tables and rebuilds them
 * through the inherited onCreate, so every stored download and favourite is lost.
 */
package cn.garnera.tool.market.utils.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public final class DevOpenHelper extends OpenHelper {
	public DevOpenHelper(Context context, String name) {
		super(context, name);
	}

	private DevOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public final void onUpgrade(Database db, int oldVersion,
			int newVersion) {
		Log.i("greenDAO", "Upgrading schema from version " + oldVersion
				+ " to " + newVersion + " by dropping all tables");
		DownloadDao.dropTable(db);
		FavoritesDao.dropTable(db);
		// Runs only after both drops, so the create statements never meet a table that still
		// exists.
		onCreate(db);
	}
}
