/*
 * Immutable EventBus payload pairing a PackageAction constant with a PackageInfo. For REMOVED it
 * is the cached info from before removal; otherwise it is freshly read after the change.
 */
package cn.garnera.tool.market.update;

import android.content.pm.PackageInfo;

public final class PackageChangeEvent {
    private final int action;
    private final PackageInfo packageInfo;

    public PackageChangeEvent(int action, PackageInfo packageInfo) {
        this.action = action;
        this.packageInfo = packageInfo;
    }

    public final int getAction() {
        return action;
    }

    public final PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
