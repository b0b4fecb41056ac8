/*
 * Process-wide singleton that holds the app's package name and the statistics config. The config
 * starts as a DefaultConfig and can be replaced, or set to null, through setConfig. The JVM builds
 * the instance the first time getInstance loads the holder class.
 */
package com.garnera.statisticalanalysis.core;

import android.app.Application;

import com.garnera.statisticalanalysis.core.config.BaseConfig;
import com.garnera.statisticalanalysis.core.config.DefaultConfig;

public final class AnalysisManager {
	public static final String TAG = "AlanalysisManager";

	private static boolean debug = false;

	private String packageName;
	
	private BaseConfig config = new DefaultConfig();

	private AnalysisManager() {
	}

	public static AnalysisManager getInstance() {
		return AnalysisManagerHolder.INSTANCE;
	}

	/**
	 * 单例持有类
	 */
	private static final class AnalysisManagerHolder {
		public static AnalysisManager INSTANCE = new AnalysisManager();
	}
	

	private void readPackageName(Application application){
		packageName = application.getPackageName();
	}
	
	/**
	 * Whether enable debug mode or not.
	 */
	private static void setDebug(boolean de) {
		debug = de;
	}


	private String getPackageName() {
		return this.packageName;
	}
	
	private BaseConfig getConfig(){
		return this.config;
	}
	
	public final void setConfig(BaseConfig config) {
		this.config = config;
	}
	
	public final void setPackageName(String packageName){
		this.packageName = packageName;
	}
	
	
	/**
	 * Guards against a null config, since setConfig accepts null.
	 */
	public final void checkConfig(){
		if(config != null){
			config.isEnabled();
		}
	}
	
	
}
