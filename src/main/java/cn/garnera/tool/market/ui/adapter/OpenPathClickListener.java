/*
 * Click handler that opens the app detail screen for a download task, passing the task's getExtra2
 * value as the id together with the adapter's context.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.utils.Navigator;

final class OpenPathClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final ApkDownloadTask task;

    OpenPathClickListener(DownloadAdapter adapter, ApkDownloadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openAppDetail(adapter.context, task.getExtra2());
    }

}
