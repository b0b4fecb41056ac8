package cn.garnera.tool.market.utils.database.dao;

/**
 * Thread-safe getter of {@link FavoritesDataSource}
 */
final class FavoritesDataSourceHolder {

	/**
	 * Here is only for FavoritesDataSource initializer.
	 */
	public static FavoritesDataSource instance = new FavoritesDataSource();

	private FavoritesDataSourceHolder() {}
}
