/*
 * Immutable message naming one package, set at construction and read through its getter.
 */
package cn.garnera.tool.market.event;

/**
 * 包状态消息
 *
 */
public final class PackageEvent {

    private final String packageName;

    public PackageEvent(final String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
