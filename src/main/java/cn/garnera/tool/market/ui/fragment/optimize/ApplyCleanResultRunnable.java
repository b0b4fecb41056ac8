/*
 * Applies a finished storage scan to the screen. The four result groups are merged into the
 * fragment's four list groups, and the adapter is rebuilt and redrawn. The clean button, progress
 * text and list are then reset so the user can choose what to clean. Everything is reached through
 * a StorageScanRunnable, whose own fragment field holds the StorageOptimizeFragment.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.text.format.Formatter;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.AppGroup;
import cn.garnera.tool.market.selection.FileGroup;
import cn.garnera.tool.market.selection.MediaGroup;
import cn.garnera.tool.market.selection.PackageGroup;

final class ApplyCleanResultRunnable implements Runnable {
    final FileGroup cacheInfo;
    final PackageGroup dataInfo;
    final AppGroup appsInfo;
    final MediaGroup systemInfo;
    /**
     * Holds the StorageScanRunnable; every view and group below is reached through its fragment
     * field.
     */
    final StorageScanRunnable fragment;

    ApplyCleanResultRunnable(final StorageScanRunnable scanRunnable, FileGroup cacheInfo, PackageGroup dataInfo, AppGroup appsInfo, MediaGroup systemInfo) {
        this.fragment = scanRunnable;
        this.cacheInfo = cacheInfo;
        this.dataInfo = dataInfo;
        this.appsInfo = appsInfo;
        this.systemInfo = systemInfo;
    }

    @Override
    public void run() {
        fragment.fragment.mBtnClean.setVisibility(View.VISIBLE);
        fragment.fragment.mCoverBackView.setVisibility(View.GONE);

        // Items are appended, not replaced, so the target groups must start empty or entries would
        // repeat. FileGroup results feed appGroup, as in ApplyCacheInfoRunnable.
        fragment.fragment.appGroup.items.addAll(cacheInfo.items);
        fragment.fragment.appGroup.totalSize = cacheInfo.totalSize;
        fragment.fragment.appGroup.selectedCount = cacheInfo.selectedCount;
        fragment.fragment.appGroup.visible = cacheInfo.visible;
        fragment.fragment.appGroup.expanded = false;
        fragment.fragment.appGroup.selectedSize = cacheInfo.selectedSize;

        fragment.fragment.apkGroup.selectedCount = dataInfo.selectedCount;
        fragment.fragment.apkGroup.totalSize = dataInfo.totalSize;
        fragment.fragment.apkGroup.items.addAll(dataInfo.items);
        fragment.fragment.apkGroup.visible = dataInfo.visible;
        // apkGroup is the only group opened by default; the other three start collapsed.
        fragment.fragment.apkGroup.expanded = true;
        fragment.fragment.apkGroup.visible = dataInfo.visible;
        fragment.fragment.apkGroup.selectedSize = dataInfo.selectedSize;


        fragment.fragment.fileGroup.selectedCount = appsInfo.selectedCount;
        fragment.fragment.fileGroup.totalSize = appsInfo.totalSize;
        fragment.fragment.fileGroup.items.addAll(appsInfo.items);
        fragment.fragment.fileGroup.expanded = false;
        fragment.fragment.fileGroup.visible = appsInfo.visible;
        fragment.fragment.fileGroup.selectedSize = appsInfo.selectedSize;

        fragment.fragment.dirGroup.selectedCount = systemInfo.selectedCount;
        fragment.fragment.dirGroup.totalSize = systemInfo.totalSize;
        fragment.fragment.dirGroup.items.addAll(systemInfo.items);
        fragment.fragment.dirGroup.expanded = false;
        fragment.fragment.dirGroup.visible = systemInfo.visible;
        fragment.fragment.dirGroup.selectedSize = systemInfo.selectedSize;

        // Groups are rebuilt from the new items before the selection is refreshed, and only then
        // is the list redrawn, so the redraw sees both changes.
        fragment.fragment.adapter.rebuildGroups();
        fragment.fragment.adapter.refreshSelection();
        fragment.fragment.adapter.notifyDataSetChanged();

        fragment.fragment.mBtnClean.setVisibility(View.VISIBLE);
        // The button label fills the choice_cleanup string with cleanableSize formatted for the
        // locale. For example, 1,572,864 bytes shows as about 1.5 MB.
        String fileSize = Formatter.formatFileSize(fragment.fragment.hostActivity, fragment.fragment.cleanableSize);
        final String text = fragment.fragment.hostActivity.getString(R.string.choice_cleanup, fileSize);
        fragment.fragment.mBtnClean.setText(text);

        // The list is enabled only once its data is complete.
        fragment.fragment.mListView.setEnabled(true);
        fragment.fragment.mTvProgress.setVisibility(View.GONE);
    }
}
