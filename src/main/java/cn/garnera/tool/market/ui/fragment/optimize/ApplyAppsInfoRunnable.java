/*
 * Copies an AppGroup's total size into the fragment's fileGroup, hides that group and redraws the
 * list. The adapter call means this must run on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.selection.AppGroup;

final class ApplyAppsInfoRunnable implements Runnable {
    final AppGroup info;
    final StorageOptimizeFragment fragment;

    ApplyAppsInfoRunnable(final StorageOptimizeFragment fragment, AppGroup info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        fragment.fileGroup.totalSize = info.totalSize;
        fragment.fileGroup.visible = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
