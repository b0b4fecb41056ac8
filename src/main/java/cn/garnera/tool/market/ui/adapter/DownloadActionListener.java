/*
 * Switches a download task between paused and running when its button is clicked, and updates the
 * row's button background, label and status text to match. The clicked view must carry the row's
 * DownloadingHolder as its tag; without it the click does nothing. Resuming is refused with a
 * short toast while the network is disconnected.
 */
package cn.garnera.tool.market.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.lib.util.BitmapUtils;

final class DownloadActionListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final ApkDownloadTask task;

    DownloadActionListener(DownloadAdapter downloadAdapter, ApkDownloadTask apkDownloadTask) {
        this.adapter = downloadAdapter;
        this.task = apkDownloadTask;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() != null && view.getTag() instanceof DownloadAdapter.DownloadingHolder) {
            DownloadAdapter.DownloadingHolder holder = (DownloadAdapter.DownloadingHolder) view.getTag();
            // A task that is downloading or running counts as active and is paused; every other
            // state is treated as resumable.
            if (task.isDownloading() || task.isRunning()) {
                DownloadManager.getInstance().pauseTask(task);
                // A two-color round-rect selector with 2dp corners gives the paused button its own
                // look, alongside the continue label.
                Drawable selector = BitmapUtils.createRoundRectSelector(0xFF4DCF90, 0xFF45BA81, AppUtils.dipToPx(2));
                holder.btnDown.setBackgroundDrawable(selector);
                holder.btnDown.setText(R.string.item_download_continue);
                holder.tvSecond.setText(AppUtils.getStringById(R.string.downloading_suspend));
            } else {
                // Resuming needs a connection; without one only the toast appears, and both the
                // task and the button stay as they were.
                if (!NetworkMonitor.getInstance().isConnected()) {
                    ToastUtils.show(adapter.context, R.string.toast_network_disconnect, Toast.LENGTH_SHORT);
                } else {
                    DownloadManager.getInstance().resumeTask(task);
                    // The selector colors differ from the paused branch, so the button background
                    // shows which action a click will take next.
                    Drawable selector = BitmapUtils.createRoundRectSelector(0xFFFA584C, 0xFFE14F44, AppUtils.dipToPx(2));
                    holder.btnDown.setBackgroundDrawable(selector);
                    // The label is chosen after resumeTask returns: a task that already reports
                    // running shows the running status, otherwise the button offers pause.
                    if (task.isRunning()) {
                        holder.btnDown.setText(R.string.task_status_running);
                    } else {
                        holder.btnDown.setText(R.string.btn_pause);
                    }
                }
            }
        }
    }

}
