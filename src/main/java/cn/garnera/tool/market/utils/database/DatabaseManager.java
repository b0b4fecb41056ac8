package cn.garnera.tool.market.utils.database;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.utils.database.gen.DaoMaster;
import cn.garnera.tool.market.utils.database.gen.DaoSession;
import cn.garnera.tool.market.utils.database.gen.DownloadDao;
import cn.garnera.tool.market.utils.database.gen.FavoritesDao;
import cn.garnera.tool.market.utils.database.gen.OpenHelper;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton that opens the market database and hands out the table daos, e.g.
 * {@code DatabaseManager.getInstance().getFavoritesDao()}.
 */
public final class DatabaseManager {

	private OpenHelper openHelper;

	private DaoMaster daoMaster;
	private DaoSession daoSession;

	public static final String DATABASE_NAME = "market2_db";

	/**
	 * Logging is switched off before the helper and session exist, so no query issued while
	 * opening the database is logged.
	 */
	DatabaseManager() {
		setLogging(false);
		openHelper = new MarketOpenHelper(this, AppContext.getInstance(), DATABASE_NAME);
		// The daoMaster is built on the database returned by the helper, and the session comes
		// from that master, so this order cannot change.
		daoMaster  = new DaoMaster(openHelper.getWritableDb());
		daoSession = daoMaster.openSession();
	}

	/**
	 * The only access point to the database manager.
	 *
	 * @return {@link DatabaseManager} instance object
	 */
	public static DatabaseManager getInstance() {
		return DatabaseManagerHolder.instance;
	}

	/**
	 * Switches the query logging flags of {@link QueryBuilder}.
	 *
	 * @param enable whether queries and their values are logged
	 */
	private static void setLogging(boolean enable) {
		// Both flags take the same value; there is no way to log queries without their values.
		QueryBuilder.LOG_SQL = enable;
		QueryBuilder.LOG_VALUES = enable;
	}

	private static boolean isLogging() {
		return false;
	}

	@SuppressWarnings("unused")
	private static void prepare() {
	}

	public final DownloadDao getDownloadDao() {
		return daoSession.getDownloadDao();
	}

	public final FavoritesDao getFavoritesDao() {
		return daoSession.getFavoritesDao();
	}
}
