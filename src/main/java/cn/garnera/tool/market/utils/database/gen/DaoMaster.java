/*
 * Ties schema version 1 to the DAOs for the download and favorites tables. The constructor
 * registers both DAO classes with the greenDAO base, which keeps one config per DAO in
 * daoConfigMap, and each session it opens clones those configs. VERSION is also what OpenHelper
 * hands to the platform open helper, so raising it is what makes DevOpenHelper drop and rebuild
 * the tables.
 */
package cn.garnera.tool.market.utils.database.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public final class DaoMaster extends AbstractDaoMaster {

	/** 定义数据库版本号 */
	public static final int VERSION = 1;

	/**
	 * Creates underlying database table using DAOs.
	 */
	private static void createAllTables(Database db) {
		DownloadDao.createTable(db);
		FavoritesDao.createTable(db);
	}

	/**
	 * Drops underlying database table using DAOs.
	 */
	private static void dropAllTables(Database db) {
		DownloadDao.dropTable(db);
		FavoritesDao.dropTable(db);
	}

	/**
	 * Opens a session through a {@link DevOpenHelper}, which drops all
	 * tables on upgrade.
	 */
	private static DaoSession createSession(
			Context context, String name) {
		Database db = new DevOpenHelper(context, name).getWritableDb();
		return new DaoMaster(db).openSession();
	}

	private DaoMaster(SQLiteDatabase database) {
		this(new StandardDatabase(database));
	}

	/**
	 * DaoSession looks up each DAO class in daoConfigMap, so every DAO a session builds must be
	 * registered here before any session is opened.
	 */
	public DaoMaster(Database db) {
		super(db, VERSION);

		registerDaoClass(DownloadDao.class);
		registerDaoClass(FavoritesDao.class);
	}

	private DaoSession newDaoSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Session scope caches one entity object per key for the life of the session, so loading the
	 * same row twice returns the same instance.
	 */
	public final DaoSession openSession() {
		return new DaoSession(db,
				IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public final AbstractDaoSession newSession(
			IdentityScopeType type) {
		return new DaoSession(db, type,
				daoConfigMap);
	}

	@Override
	public final AbstractDaoSession newSession() {
		return openSession();
	}
}
