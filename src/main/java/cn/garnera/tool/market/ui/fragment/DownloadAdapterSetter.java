/*
 * Builds the download list on the UI thread after DownloadDataRunnable posts it. It fills the
 * fragment's downloading, paused and completed lists from DownloadManager, wraps them in a
 * DownloadAdapter with a DownloadAdapterCallback, attaches that adapter to the RecyclerView and
 * flips the ViewFlipper to child 1.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.ui.adapter.DownloadAdapter;

/**
 * 设置 adapter 的任务.
 */
final class DownloadAdapterSetter implements Runnable {
    final DownloadDataRunnable owner;

    /**
     * Instantiates a new download adapter setter.
     *
     * @param dataRunnable
     *            the data runnable
     */
    DownloadAdapterSetter(DownloadDataRunnable dataRunnable) {
        this.owner = dataRunnable;
    }

    @Override
    public final void run() {
        // The three lists are appended to, not cleared, so they are expected to be empty when this
        // runs.
        this.owner.fragment.downloadingItems.addAll(DownloadManager.getInstance().getUnfinishedTasks());
        owner.fragment.pausedItems.addAll(DownloadManager.getInstance().filterTasks(false));
        owner.fragment.completedItems.addAll(DownloadManager.getInstance().filterTasks(true));
        owner.fragment.adapter = new DownloadAdapter(owner.fragment.hostActivity, owner.fragment.downloadingItems, owner.fragment.pausedItems, owner.fragment.completedItems);
        owner.fragment.adapter.listener = new DownloadAdapterCallback(this);
        owner.fragment.mRecyclerView.setAdapter(owner.fragment.adapter);
        // The flip to child 1 comes last, so that child is shown only once the adapter is in
        // place.
        owner.fragment.mViewFlipper.setDisplayedChild(1);
    }
}
