/*
 * Click handler that shows the same delete dialog as DeleteClickListener, with title, message and
 * negative button, but gives the positive button a DeleteConfirmListener2 built from this
 * listener.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

final class DeleteRequestListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final ApkDownloadTask task;

    DeleteRequestListener(DownloadAdapter adapter, ApkDownloadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        MessageDialog dialog = new MessageDialog(adapter.context);
        dialog.setTitle(R.string.del_dialog_title);
        dialog.setMessageRes(R.string.del_dialog_content);
        dialog.setNegativeText();
        dialog.addPositiveButton(new DeleteConfirmListener2(this));
        dialog.show();
    }

}
