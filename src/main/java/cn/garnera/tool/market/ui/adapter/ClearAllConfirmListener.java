/*
 * Carries out the confirmed clear-all: it removes each upgrade task from the download manager and
 * from the adapter's upgrade list, refreshes the list, collapses any expanded row and tells the
 * adapter's listener once all three lists are empty.
 */
package cn.garnera.tool.market.ui.adapter;

import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class ClearAllConfirmListener implements ButtonClickListener {
	final ClearAllClickListener clickListener;

	ClearAllConfirmListener(ClearAllClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(BaseDialog dialog) {
		// Walking from the last index down keeps the indices still to be visited valid while
		// entries are removed.
		for (int i = this.clickListener.holder.adapter.upgradeList.size() - 1; i >= 0; i--) {
			DownloadTask task = this.clickListener.holder.adapter.upgradeList.get(i);
			DownloadManager.getInstance().removeTask(task);
			this.clickListener.holder.adapter.upgradeList.remove(task);
		}
		this.clickListener.holder.adapter.notifyDataSetChanged();
		// -1 marks that no row is expanded.
		this.clickListener.holder.adapter.expandedPosition = -1;
		if ((this.clickListener.holder.adapter.downloadingList.size() + this.clickListener.holder.adapter.finishedList.size())
				+ this.clickListener.holder.adapter.upgradeList.size() == 0
				&& this.clickListener.holder.adapter.listener != null) {
			this.clickListener.holder.adapter.listener.onAction();
		}
	}
}
