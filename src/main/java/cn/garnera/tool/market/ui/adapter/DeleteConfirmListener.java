/*
 * Confirm action of the delete dialog: it removes the task from DownloadManager and from all three
 * of the adapter's lists, redraws the list, and tells the adapter's listener when nothing is left.
 */
package cn.garnera.tool.market.ui.adapter;

import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class DeleteConfirmListener implements ButtonClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(BaseDialog dialog) {
        DownloadManager.getInstance().removeTask(parent.task);
        parent.adapter.downloadingList.remove(parent.task);
        parent.adapter.finishedList.remove(parent.task);
        parent.adapter.upgradeList.remove(parent.task);
        parent.adapter.notifyDataSetChanged();
        // No row stays marked as expanded after a removal, because positions shift once an item is
        // gone.
        parent.adapter.expandedPosition = -1;

        // The sizes are read after the removals, so a total of 0 means the deleted task was the
        // last entry in any list; a null listener skips the callback.
        int downloadingSize = parent.adapter.downloadingList.size();
        int finishedSize = parent.adapter.finishedList.size();
        int updateSize = parent.adapter.upgradeList.size();
        // An emptied list is reported to the listener.
        if (downloadingSize + finishedSize + updateSize == 0 && parent.adapter.listener != null) {
            parent.adapter.listener.onAction();
        }
    }

}
