/*
 * Asks for confirmation before a download task is removed. It builds a message dialog with the
 * delete title and text and a negative button. The positive button gets a DeleteConfirmListener,
 * which performs the removal using this listener's adapter and task.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

final class DeleteClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final ApkDownloadTask task;

    DeleteClickListener(DownloadAdapter adapter, ApkDownloadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        MessageDialog dialog = new MessageDialog(adapter.context);
        dialog.setTitle(R.string.del_dialog_title);
        dialog.setMessageRes(R.string.del_dialog_content);
        dialog.setNegativeText();
        dialog.addPositiveButton(new DeleteConfirmListener(this));
        dialog.show();
    }

}
