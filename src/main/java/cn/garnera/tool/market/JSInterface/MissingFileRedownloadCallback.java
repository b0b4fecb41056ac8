/*
 * Positive-button handler for the missing-file dialog in JsCallJava.downloadApp; it keeps the
 * stale task and the app entity so that a click can drop the task and start a fresh download.
 */
package cn.garnera.tool.market.JSInterface;

import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class MissingFileRedownloadCallback implements ButtonClickListener {
    final JsCallJava owner;
    final ApkDownloadTask resource;
    final AppResEntity entity;

    MissingFileRedownloadCallback(JsCallJava owner, ApkDownloadTask resource, AppResEntity entity) {
        this.owner = owner;
        this.resource = resource;
        this.entity = entity;
    }

    @Override
    public final void onClick(BaseDialog dlg) {
        // Removal comes first, so two tasks for the same URL never coexist.
        DownloadManager.getInstance().removeTask(resource);
        owner.startDownload(entity);
    }
}
