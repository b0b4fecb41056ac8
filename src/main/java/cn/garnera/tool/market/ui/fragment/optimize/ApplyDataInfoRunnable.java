/*
 * Copies a PackageGroup's total size into the fragment's apkGroup, hides that group and asks the
 * adapter to redraw, which needs the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.selection.PackageGroup;

final class ApplyDataInfoRunnable implements Runnable {
    final PackageGroup info;
    final StorageOptimizeFragment fragment;

    ApplyDataInfoRunnable(final StorageOptimizeFragment fragment, PackageGroup info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        fragment.apkGroup.totalSize = info.totalSize;
        fragment.apkGroup.visible = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
