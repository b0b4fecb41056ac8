/*
 * Keeps a per-package ignore-update mark in the "app_ignore_update" preference group.
 */
package cn.garnera.tool.market.settings;

import cn.garnera.lib.util.PreferenceStore;

/**
 *  忽略升级设置
 */
public final class IgnoreUpdateSettings {
	private static final String prefKey = "app_ignore_update";

	@SuppressWarnings("unused")
	private static void addIgnoredApp(String pkg) {
		PreferenceStore.putBoolean(prefKey, pkg, true);
	}

	@SuppressWarnings("unused")
	private static void removeIgnoredApp(String pkg) {
		PreferenceStore.removeKey(prefKey, pkg);
	}

	@SuppressWarnings("unused")
	private static boolean isIgnoredApp(String pkg) {
		// Only the presence of the package key matters here; the stored boolean value is not read.
		return PreferenceStore.containsKey(prefKey, pkg);
	}
}
