/*
 * Database open helper that DatabaseManager builds with the app context and the database name; it
 * keeps a reference to that manager and passes upgrades straight to the generated OpenHelper.
 */
package cn.garnera.tool.market.utils.database;

import android.content.Context;

import cn.garnera.tool.market.utils.database.gen.OpenHelper;

import org.greenrobot.greendao.database.Database;

final class MarketOpenHelper extends OpenHelper {

	private static final String TAG = "MarketDBOpenHelper";

	final DatabaseManager manager;

	public MarketOpenHelper(DatabaseManager manager, Context context, String name) {
		super(context, name);
		this.manager = manager;
	}

	@Override
	public final void onUpgrade(Database db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
	}
}
