/*
 * Removes one confirmed download task everywhere the download screen keeps it: from the download
 * manager and from the downloading, finished and upgrade lists, then refreshes the rows and
 * collapses any expanded one.
 */
package cn.garnera.tool.market.ui.adapter;

import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class DeleteConfirmListener2 implements ButtonClickListener {
	final DeleteRequestListener holder;

	DeleteConfirmListener2(DeleteRequestListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(BaseDialog dialog) {
		DownloadManager.getInstance().removeTask(this.holder.task);
		// The task is removed from all three lists so the caller need not know which one holds it;
		// a list without it is left unchanged.
		this.holder.adapter.downloadingList.remove(this.holder.task);
		this.holder.adapter.finishedList.remove(this.holder.task);
		this.holder.adapter.upgradeList.remove(this.holder.task);
		this.holder.adapter.notifyDataSetChanged();
		this.holder.adapter.expandedPosition = -1;
		// An emptied list is reported to the listener.
		if (this.holder.adapter.downloadingList.size() + this.holder.adapter.finishedList.size()
				+ this.holder.adapter.upgradeList.size() == 0 && this.holder.adapter.listener != null) {
			this.holder.adapter.listener.onAction();
		}
	}
}
