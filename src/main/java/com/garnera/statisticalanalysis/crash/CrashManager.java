package com.garnera.statisticalanalysis.crash;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

import com.garnera.statisticalanalysis.crash.file.FileWriter;

/**
 * 
 * Crash逻辑处理
 *
 */
public final class CrashManager {

	private static final String TAG = "CrashManager";
	
	/**
	 * Global switch that CrashHandler reads before it writes any log.
	 */
	public static boolean enabled = true;
	public static CrashManager getInstance() {
		return CrashManagerHolder.INSTANCE;
	}

	/**
	 * 单例持有类
	 */
	private static final class CrashManagerHolder {
		public static CrashManager INSTANCE = new CrashManager();
	}

	private CrashManager() {
	}

	/**
	 * Set by init; the handler installs itself globally when it is constructed.
	 */
	private CrashHandler crashHandler;

	private String logDirectory;
	private String datePattern;
	private SimpleDateFormat dateFormat;

	private String formatTimestamp(long timestamp){
		// The formatter is built once and cached, and only setDatePattern replaces it later.
		if(dateFormat == null){
			// Uses the default pattern "yyyyMMdd_HHmmsss" when no pattern has been set.
			dateFormat = new SimpleDateFormat(TextUtils.isEmpty(datePattern) ? "yyyyMMdd_HHmmsss" : datePattern);
		}
		
		return dateFormat.format(timestamp);
	}
	
	/**
	 * Get date time pattern.
	 *
	 * @return date time pattern
	 */
	private String getDatePattern() {
		return TextUtils.isEmpty(datePattern) ? "yyyyMMdd_HHmmsss" : datePattern;
	}

	/**
	 * Set log directory.
	 *
	 * @param path log directory
	 */
	private void setLogDirectory(String path) {
		logDirectory = path;
	}

	/**
	 * Set date time pattern, default value: "yyyyMMdd_HHmmsss"
	 *
	 * @param pattern date time value
	 */
	private void setDatePattern(String pattern) {
		datePattern = pattern;
		// Rebuilds the cached formatter so that the new pattern takes effect.
		dateFormat = new SimpleDateFormat(datePattern);
	}
	
	/**
	 * Must run before a crash happens, because it installs the handler and sets the directory that
	 * writeCrashLog needs.
	 */
	public final void init(String crashDir){
		crashHandler = new CrashHandler();
		logDirectory = crashDir;
	}
	
	/**
	 * Write log file without Throwable object
	 *
	 * @param error error message
	 * @return whether success or not
	 */
	public final boolean writeCrashLog(String error) {
		boolean success = false;
		// Without a directory from init, no file is written and this returns false.
		if (TextUtils.isEmpty(logDirectory)) {
			return success;
		}

		// The file name has the form crash_<formatted time>.log, so the time pattern shapes the
		// name.
		StringBuilder name = new StringBuilder("crash_");
		name.append(formatTimestamp(System.currentTimeMillis()));
		name.append(".log");
		String fileName = name.toString();

		success = FileWriter.writeFile(logDirectory, fileName, error);
		return success;
	}
	
}
