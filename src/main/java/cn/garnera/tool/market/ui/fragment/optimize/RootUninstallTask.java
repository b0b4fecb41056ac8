/*
 * Removes the checked system apps when root access is available. Each one is first uninstalled
 * through SystemAppUninstaller, and if that fails its APK file is deleted as root. A toast reports
 * each outcome, and the progress dialog is closed on the UI thread at the end. Without root,
 * ShowRootDeniedRunnable is posted instead.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.util.ArrayList;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.utils.SystemAppUninstaller;
import cn.garnera.tool.market.utils.shell.RootManager;

final class RootUninstallTask implements Runnable {
    final UninstallUserAppFragment fragment;
    final ProgressDialog dialog;

    RootUninstallTask(UninstallUserAppFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (RootManager.getInstance().hasRootAccess()) {
            // 复制已勾选的应用列表
            ArrayList<ScanRecord> checkList = new ArrayList<ScanRecord>();
            // Taking a snapshot first means the removal loop never iterates the fragment's own
            // list.
            for (ScanRecord app : fragment.apps) {
                if (app.checked) {
                    checkList.add(app);
                }
            }

            // 批量删除
            for (ScanRecord app : checkList) {
                // If the fragment is detached or its activity is finishing, the task returns at
                // once and the remaining apps are not tried.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                    return;

                boolean removed = new SystemAppUninstaller().uninstallSystemApp(fragment.hostActivity, app.title);
                if (!removed) {
                    // summary holds the APK path set when the list was loaded.
                    removed = RootManager.getInstance().deleteSystemFile(app.summary).isSuccess();
                }

                if (removed) {
                    // app.path holds the app's label, so the toast names the app as the user sees
                    // it.
                    final String text = AppUtils.getString(R.string.uninstall_system_app_done, app.path);
                    ToastUtils.showToast(fragment.hostActivity, text, Toast.LENGTH_SHORT);
                } else {
                    final String text = AppUtils.getString(R.string.uninstall_system_app_failed, app.path);
                    ToastUtils.showToast(fragment.hostActivity, text, Toast.LENGTH_SHORT);
                }
            }
            ThreadHelper.postToUiThread(new DismissRootDialogRunnable(this));
        } else {
            ThreadHelper.postToUiThread(new ShowRootDeniedRunnable(this));
        }
    }
}
