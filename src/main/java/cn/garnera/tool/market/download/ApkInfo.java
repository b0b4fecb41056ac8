/*
 * Holds the values read from a downloaded APK archive: package name, version code and name, label
 * and file path. It also has a valid flag that is false until a parse succeeds.
 */
package cn.garnera.tool.market.download;

import java.io.File;

/**
 *  APK信息模型类
 */
public final class ApkInfo {
	private int versionCode;
	private String appName;
	private String packageName;
	private String filePath;
	private String versionName;
	/**
	 * Defaults to false, so a fresh instance counts as unparsed.
	 */
	private boolean valid = false;

	public final boolean isValid() {
		return valid;
	}

	public final void setValid(boolean valid) {
		this.valid = valid;
	}

	private String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	private String getFilePath() {
		return filePath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	private long getFileSize() {
		// File.length returns 0 when the file is missing, so a deleted APK reports size 0.
		File file = new File(filePath);
		return file.length();
	}
}
