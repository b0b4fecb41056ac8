/*
 * Fixed config: the stat library is disabled, there are no failure retries, and the host and path
 * come straight from the HOST and LAUNCH_PATH constants.
 */
package com.garnera.statisticalanalysis.core.config;

public class DefaultConfig extends BaseConfig {
	private static final String TAG = "Logger";

	public static final String HOST = "http://stat2.example";
	public static final String LAUNCH_PATH = "/capi/v3/launch";

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public final String getHost() {
		return HOST;
	}

	@Override
	public final String getPath() {
		return LAUNCH_PATH;
	}

	@Override
	public final int getMaxRetries() {
		return 0;
	}
}
