package cn.garnera.tool.market.utils.database.dao;

/**
 * Thread-safe getter of {@link DownloadDataSource}
 */
final class DownloadDataSourceHolder {

	/**
	 * Here is only for DownloadDataSource initializer.
	 */
	public static DownloadDataSource instance = new DownloadDataSource();

	private DownloadDataSourceHolder() {}
}
