package cn.garnera.tool.market.utils.database;

/**
 * Thread-safe getter of {@link DatabaseManager}
 *
 */
final class DatabaseManagerHolder {

	/**
	 * Here is only for database manager initializer.
	 */
	public static DatabaseManager instance = new DatabaseManager();

	/**
	 * No instances; only the static field is used.
	 */
	private DatabaseManagerHolder() {}
}
