/*
 * Keeps per-package entries in the "app_kill_white_list" preference group; a package counts as
 * listed when its key exists.
 */
package cn.garnera.tool.market.settings;

import cn.garnera.lib.util.PreferenceStore;

/**
 *  杀死进程白名单设置
 */
public final class KillWhiteListSettings {
    private static final String prefKey = "app_kill_white_list";

    @SuppressWarnings("unused")
    private static void addKillWhiteApp(String pkg) {
        // Adding writes true under the package key, and removing deletes that key, which unlists
        // the package again.
        PreferenceStore.putBoolean(prefKey, pkg, true);
    }

    @SuppressWarnings("unused")
    private static void removeKillWhiteApp(String pkg) {
        PreferenceStore.removeKey(prefKey, pkg);
    }

    @SuppressWarnings("unused")
    private static boolean isKillWhiteApp(String pkg) {
        return PreferenceStore.containsKey(prefKey, pkg);
    }
}
