/*
 * Installs one downloaded APK; Navigator.installApp hands it to ThreadHelper.runInBackground. With
 * valid APK info and the quick_install preference on, it first tries a root install, marking the
 * task checked and posting an ItemEvent before and after so listeners can track it. If that path
 * is off or fails, it opens the system installer when pop_install is on (default true) or
 * runInBackground is set. StatusReporter gets code 2 after a successful root install or after the
 * installer is opened.
 */
package cn.garnera.tool.market.utils;

import android.content.Context;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.ItemEvent;
import cn.garnera.tool.market.cleaner.StatusReporter;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.ApkInfo;
import cn.garnera.tool.market.service.TSHelperService;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.utils.shell.RootManager;

final class QuickInstallTask implements Runnable {
    final ApkDownloadTask task;
    final Context ctx;
    final boolean runInBackground;

    QuickInstallTask(ApkDownloadTask task, Context ctx, boolean runInBackground) {
        this.task = task;
        this.ctx = ctx;
        this.runInBackground = runInBackground;
    }

    @Override
    public final void run() {
        String apkpath = task.getApkPath();
        ApkInfo apkInfo = task.getApkInfo();
        // Missing or invalid APK info ends here with only the apk_error toast.
        if (apkInfo != null && apkInfo.isValid()) {
            boolean shellInstall = false;
            boolean isUpdate = false;
            if (apkInfo != null && apkInfo.isValid()) {
                // isUpdate is looked up before installing, so it records whether the package was
                // present beforehand.
                isUpdate = InstalledPackageCache.getInstance().isInstalled(apkInfo.getPackageName());
                if (PreferenceStore.getBoolean2("config", "quick_install", false)) {
                    task.setChecked(true);
                    de.greenrobot.event.EventBus.getDefault().post(new ItemEvent(task));

                    boolean success = RootManager.getInstance().installPackage(apkpath, "auto")
                            .isSuccess();

                    task.setChecked(false);
                    de.greenrobot.event.EventBus.getDefault().post(new ItemEvent(task));

                    if (success) {
                        shellInstall = true;
                        StatusReporter.report(apkInfo.getPackageName(), 2, isUpdate,
                                task.getExtra4());
                    } else {
                        // A failed root install shows install_fail yet leaves shellInstall false,
                        // so the installer fallback below still runs.
                        ToastUtils.show(ctx, R.string.install_fail);
                    }
                }
            }

            if (!shellInstall) {
                if (PreferenceStore.getBoolean2("config", "pop_install", true) || runInBackground) {
                    // auto_install, which defaults to false, calls TSHelperService.beginInstall
                    // just before the installer is opened.
                    if (PreferenceStore.getBoolean2("config", "auto_install", false)) {
                        TSHelperService.beginInstall();
                    }
                    AppLauncher.install(ctx, apkpath);
                    StatusReporter.report(apkInfo.getPackageName(), 2, isUpdate,
                            task.getExtra4());
                }
            }
        } else {
            ToastUtils.show(ctx, R.string.apk_error);
        }
    }
}
