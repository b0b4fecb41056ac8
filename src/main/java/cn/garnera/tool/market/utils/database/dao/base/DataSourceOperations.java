/*
 * Deprecated interface declaring parameterless open, close, reset, refresh and clear operations.
 */
package cn.garnera.tool.market.utils.database.dao.base;

@Deprecated
public interface DataSourceOperations {

	void open();

	void close();

	void reset();

	void refresh();

	void clear();

}
