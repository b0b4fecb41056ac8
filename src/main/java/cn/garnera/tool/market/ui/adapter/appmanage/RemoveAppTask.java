/*
 * Runs on the UI thread after SizeCalcTask has measured the adapter's loader package. It drops
 * that entry from installedSection when the measured size is small enough to count as removed,
 * then always refreshes the list and clears loader.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import cn.garnera.tool.market.cleaner.StorageSize;

final class RemoveAppTask implements Runnable {
    final StorageSize result;
    final SizeCalcTask parent;

    RemoveAppTask(final SizeCalcTask parent, final StorageSize result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // The limit is 12 * 1024 = 12288 bytes. A result of exactly 12288 bytes still counts as
        // removed; 12289 does not.
        if (result.bytes <= 12 * 1024) { // check if it is removed
            parent.adapter.installedSection.totalSize -= parent.adapter.loader.size;
            if (parent.adapter.loader.checked) {
                parent.adapter.installedSection.selectedCount--;
                parent.adapter.installedSection.selectedSize -= parent.adapter.loader.size;
            }
            parent.adapter.installedSection.items.remove(parent.adapter.loader);
            parent.adapter.totalSizeCallback.updateItem(parent.adapter.loader);
        }

        parent.adapter.notifyDataSetChanged();
        // Clearing loader ends the pending check. SizeCalcTask reads loader.packageName, so it
        // must run before this reset.
        parent.adapter.loader = null;
    }
}
