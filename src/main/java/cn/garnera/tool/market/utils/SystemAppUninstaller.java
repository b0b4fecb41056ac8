/*
 * Uninstalls a package through a root shell and then asks the package manager whether it is gone.
 * Uninstalling counts as done only when the package can no longer be found.
 */
package cn.garnera.tool.market.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.garnera.tool.market.utils.shell.RootManager;

/**
 * 以 root 权限卸载系统应用（pm uninstall）；卸载不掉时调用方再删除其 apk 文件。
 */
public final class SystemAppUninstaller {

    /**
     * @return 卸载后系统里是否已查不到该包
     */
    public boolean uninstallSystemApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // The name is single-quoted for the shell. Any quote inside it becomes '\'' (close,
        // escaped quote, reopen), so a'b is passed as 'a'\''b' and stays one argument.
        if (!RootManager.runCommand("pm uninstall '" + packageName.replace("'", "'\\''") + "'").isSuccess()) {
            return false;
        }
        try {
            // Finding the package still installed means failure even when the command reported
            // success; only NameNotFoundException counts as removed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
