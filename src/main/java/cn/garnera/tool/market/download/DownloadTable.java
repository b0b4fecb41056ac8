/*
 * Holds the legacy download table name that DownloadDatabase queries use.
 */
package cn.garnera.tool.market.download;

/**
 *  下载表
 */
public final class DownloadTable {
	static String tableName = "download";
}
