/*
 * Decides which packages batch uninstall skips; for now this is the same test as
 * SystemPackages.isSystemPackage.
 */
package cn.garnera.tool.market.utils;

/**
 * 批量卸载时跳过的包。
 */
public final class ProtectedPackages {

    private ProtectedPackages() {
    }

    /** 同 {@link SystemPackages#isSystemPackage} */
    public static boolean isProtected(String packageName) {
        return SystemPackages.isSystemPackage(packageName);
    }
}
