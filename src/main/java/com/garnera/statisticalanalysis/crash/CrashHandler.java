/*
 * Uncaught-exception handler that, once constructed, installs itself as the thread default and
 * keeps the previous default. On a crash it turns the throwable into stack-trace text and passes
 * it to CrashManager.writeCrashLog, which writes a crash_<timestamp>.log file. It then defers to
 * the previous handler.
 */
package com.garnera.statisticalanalysis.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Crash catch class.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Constructing a second instance chains it in front of the first, because the first becomes
	 * the saved default.
	 */
	public CrashHandler() {
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	/**
     * 保存崩溃日志
     */
	private static boolean saveCrashLog(Throwable ex) {
		// When CrashManager.enabled is false, nothing is written and false is returned;
		// uncaughtException still forwards the crash.
		if(!CrashManager.enabled){
			return false;
		}
		
		boolean handler = false;
		// 写入完整堆栈
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		// 打印cause
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		
		String error = sw.toString();
		CrashManager manager = CrashManager.getInstance();
		
		handler = manager.writeCrashLog(error);
        return handler;
	}
	
	private static String stackTraceToString(Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		// 打印cause
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		return sw.toString();
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		// Saves the log when possible, then forwards to the previous handler if one existed;
		// otherwise the process exits with a failure status.
		saveCrashLog(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
			return;
		}
		System.exit(1);
	}
}
