/*
 * Copies a FileGroup's total size into the fragment's appGroup, hides that group and redraws the
 * list on the UI thread. ApplyCleanResultRunnable also fills appGroup from FileGroup data.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.selection.FileGroup;

final class ApplyCacheInfoRunnable implements Runnable {
    final FileGroup info;
    final StorageOptimizeFragment fragment;

    ApplyCacheInfoRunnable(final StorageOptimizeFragment fragment, FileGroup info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        fragment.appGroup.totalSize = info.totalSize;
        fragment.appGroup.visible = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
