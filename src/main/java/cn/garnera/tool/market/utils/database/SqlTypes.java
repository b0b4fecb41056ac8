package cn.garnera.tool.market.utils.database;

/**
 * Column type names and the statement template for adding a column
 * when the table structure changes.
 */
@SuppressWarnings("unused")
public final class SqlTypes {

	/**
	 * These are the column type names used with the add-column template below.
	 */
	public static final String
			TYPE_INTEGER = "Integer",
			TYPE_LONG    = "Long";

	/**
	 * Format arguments are table name, column name and column type, in that order.
	 */
	private static final String ALTER_TABLE_SQL = "alter table %s add column %s %s";
}
