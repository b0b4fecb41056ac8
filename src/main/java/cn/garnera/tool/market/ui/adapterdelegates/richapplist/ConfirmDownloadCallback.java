/*
 * Runs when the user confirms the update dialog. It records the check time and removes the update
 * card from the home list. It then walks the card's apps and, matching tasks by download URL,
 * queues a new APK download, installs a finished one or resumes an unfinished one.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.os.Build;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.ApkDownloadTaskBuilder;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.TaskState;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class ConfirmDownloadCallback implements ButtonClickListener {
    final UpdateClickListener parent;

    ConfirmDownloadCallback(UpdateClickListener updateClickListener) {
        this.parent = updateClickListener;
    }

    @Override
    public void onClick(BaseDialog dialog) {
        // When offline nothing changes: the card stays and no tasks are touched.
        if (!NetworkMonitor.getInstance().isConnected()) {
            ToastUtils.show(parent.owner.context, R.string.network_disable, Toast.LENGTH_SHORT);
            return;
        }
        PreferenceStore.putLong("config", "home_check_update_time", System.currentTimeMillis());
        // The card is removed before any download starts, using the position captured when the
        // card was bound.
        parent.owner.adapter.getItems().remove(parent.entity);
        parent.owner.adapter.getWrapper().notifyItemRemoved(parent.position);
        for (int i = 0; i < parent.entity._appUpdateData.size(); i++) {
            ApkDownloadTaskBuilder builder = new ApkDownloadTaskBuilder();
            AppDetailEntity ed = parent.entity._appUpdateData.get(i);
            ApkDownloadTask task = DownloadManager.getInstance().findTaskByUrl(ed.url);
            if (task == null) {
                String fileName = ed.name;
                // Appends .apk unless the name already ends with it in any case, e.g. "Foo"
                // becomes "Foo.apk" while "foo.APK" is kept. indexOf finds the first match, so
                // "a.apk.apk" also gets the suffix.
                if (fileName.toLowerCase().indexOf(".apk") != fileName.length() - 4) {
                    fileName = fileName + ".apk";
                }
                // Without storage permission on Android 6.0 and later, the loop stops here after
                // offering a permission request, so apps after this one are not queued in this
                // pass.
                if (Build.VERSION.SDK_INT >= 23 && !AppUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    MessageDialog md = new MessageDialog(parent.owner.context);
                    md.setMessage(AppUtils.getStringById(R.string.permission_storage));
                    md.addPositiveButton(new StoragePermissionCallback(this));
                    md.show();
                    return;
                }
                int state = TaskState.IDLE;
                String fp = DownloadManager.allocateFilePath(fileName);
                // A null path means no file path could be allocated; the loop stops and the
                // remaining apps are skipped.
                if (fp == null) {
                    ToastUtils.show(parent.owner.context, R.string.no_free_space, Toast.LENGTH_SHORT);
                    return;
                }
                builder.setFilePath(fp);
                builder.setUrl(ed.url);
                // The title packs the app id and version code separated by ampersands, e.g. id 42
                // and version 7 give "42&7&".
                builder.setTitle(ed.id + "&" + ed.version_code + "&");
                builder.setPackageName(ed.name);
                builder.setExtra1(ed.icon);
                builder.setExtra2(ed.id);
                builder.setExtra3(ed.selfrun);
                DownloadManager.getInstance().addTask(builder.build());
                MobclickAgent.onEvent(AppContext.getInstance(), "AddDownloadTask");
            } else if (task.isComplete()) {
                Navigator.installApp(parent.owner.context, task, true);
            } else {
                DownloadManager.getInstance().resumeTask(task);
            }
        }
    }
}
