/*
 * Copies a MediaGroup's total size into the fragment's dirGroup, hides that group and asks the
 * adapter to redraw, which needs the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import cn.garnera.tool.market.selection.MediaGroup;

final class ApplySystemInfoRunnable implements Runnable {
    final MediaGroup info;
    final StorageOptimizeFragment fragment;

    ApplySystemInfoRunnable(final StorageOptimizeFragment fragment, MediaGroup info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        fragment.dirGroup.totalSize = info.totalSize;
        fragment.dirGroup.visible = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
