package cn.garnera.tool.market.download;

/**
 *  下载项
 */
public enum DownloadColumn {
	/**
	 * 任务数据库主键
	 */
	ID("_id", 0),
	/**
	 * 任务全局唯一标识
	 */
	UUID("uuid", 1),
	/**
	 * 任务类型
	 */
	TYPE("type", 2),
	/**
	 * 任务名称
	 */
	NAME("name", 3),
	/**
	 * 任务保存路径
	 */
	PATH("path", 4),
	/**
	 * 任务下载链接
	 */
	URL("url", 5),
	/**
	 * 任务下载长度
	 */
	LENGTH("length", 6),
	/**
	 * 任务完成状态
	 */
	STATUS("status", 7),
	/**
	 * 扩展数据1
	 */
	DATA1("data1", 8),
	/**
	 * 扩展数据2
	 */
	DATA2("data2", 9),
	/**
	 * 扩展数据3
	 */
	DATA3("data3", 10),
	/**
	 * 扩展数据4
	 */
	DATA4("data4", 11),
	/**
	 * 扩展数据5
	 */
	DATA5("data5", 12),
	/**
	 * 扩展数据6
	 */
	DATA6("data6", 13),
	/**
	 * 扩展数据7
	 */
	DATA7("data7", 14),
	/**
	 * 扩展数据8
	 */
	DATA8("data8", 15);

	/** 下载项名称 */
	public final String columnName;
	/** 下载项索引 */
	public final int columnIndex;

	/**
	 * The index must match the column's position in the CREATE TABLE statement, since cursors are
	 * read by it.
	 */
	DownloadColumn(String name, int index) {
		this.columnName = name;
		this.columnIndex = index;
	}
}
