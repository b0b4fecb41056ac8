/*
 * Update description: version number, expected MD5, download URL, notes and title; UpdateManager
 * names and verifies the APK by md5.
 */
package cn.garnera.tool.market.entity.market;

/**
 * 更新Apk信息。apk包信息，md5，下载地址等。
 * 
 */
public class AppUpdateEntity {
	public long ver;
	public String md5;
	public String dl_url;
	public String content;
	public String ver_title;
	public long regTime;
}
