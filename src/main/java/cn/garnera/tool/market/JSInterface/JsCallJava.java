/*
 * Bridges a WebView page to the app's download manager, installed-package cache, navigation,
 * analytics and login data. The Download and downloadApp methods first check whether a current
 * version of the app is installed and launch it if so. Otherwise they look for an existing
 * download task to install, pause or resume, and only then build a new ApkDownloadTask.
 * GetResourceInfo reports a status for each "package&versionCode" id from the page, found by
 * matching ids against task titles. The only state is the Context given to the constructor, which
 * is used for toasts, dialogs, navigation and analytics.
 */
package cn.garnera.tool.market.JSInterface;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.JsonUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.ApkDownloadTaskBuilder;
import cn.garnera.tool.market.download.ApkInfo;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadOptions;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.AppResEvent;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript和Java交互接口
 */
public class JsCallJava {

    /**
     * Set once in the constructor and used for every toast, dialog, navigation call and most
     * analytics events.
     */
    Context mContext;

    public JsCallJava(Context context) {
        mContext = context;
    }

    /**
     * 开始下载资源
     */
    final void startDownload(AppResEntity appResEntity) {
        // Checked before the permission dialog and path allocation, so being offline never prompts
        // for permission.
        if (!NetworkMonitor.getInstance().isConnected()) {
            ToastUtils.show(mContext, R.string.no_network_warning, Toast.LENGTH_SHORT);
            return;
        }

        // On API 23 and later the storage permission is granted at runtime; if it is missing, no
        // task is added on this call and the dialog's positive button hands this bridge to
        // PermissionRequestCallback.
        if (Build.VERSION.SDK_INT >= 23 && !AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MessageDialog msgDlg = new MessageDialog(mContext);
            msgDlg.setMessage(AppUtils.getStringById(R.string.get_permission_tip));
            msgDlg.addPositiveButton(new PermissionRequestCallback(this));
            msgDlg.show();

        } else {
            // 分配文件路径
            String fileName = appResEntity.name + ".apk";
            int fileType = DownloadOptions.fileType;
            // A null path is treated as lack of storage space, so a warning is shown instead of
            // adding a task.
            String filePath = DownloadManager.allocateFilePath(fileName);
            if (filePath == null) {
                ToastUtils.show(mContext, R.string.sdcard_no_space_warning, Toast.LENGTH_SHORT);
            } else {
                MobclickAgent.onEvent(AppContext.getInstance(), "AddDownloadTask");
                // 开始下载
                ApkDownloadTaskBuilder builder = new ApkDownloadTaskBuilder();
                builder.setFilePath(filePath);
                builder.setUrl(appResEntity.url);
                // The id takes the form "id&version_code&", e.g. "com.a.b&12&", so its first two
                // '&' parts split into a package and a version the same way Download and
                // GetResourceInfo parse ids.
                builder.setResourceId(appResEntity.id + "&" + appResEntity.version_code + "&");
                builder.setName(appResEntity.name);
                builder.setExtra1(appResEntity.icon);
                // Extra2 holds the package id, matching what Download stores from its parsed
                // pkgName.
                builder.setExtra2(appResEntity.id);
                builder.setExtra3(appResEntity.selfrun);
                DownloadManager.getInstance().addTask(builder.build());
                ToastUtils.showToast(mContext, "开始下载\"" + appResEntity.name + "\"", Toast.LENGTH_SHORT);
                MobclickAgent.onEvent(mContext, "WebPageDownload");
            }
        }
    }

    /**
     * Returns false when downloadParam has fewer than two '&' parts or the storage permission is
     * missing. It returns true in every other case, including empty arguments, launching the app,
     * toggling an existing task, being offline, lack of space and adding a task.
     */
    @JavascriptInterface
    public boolean Download(String downloadParam, String downloadName, String downloadLink,
                            String iconUrl) {
        // Logged before validation, so clicks with empty arguments are counted too.
        MobclickAgent.onEvent(AppContext.getInstance(), "WebBtnClick");
        if (TextUtils.isEmpty(downloadParam) || TextUtils.isEmpty(downloadName)
                || TextUtils.isEmpty(downloadLink)) {
            return true;
        }

        int versionCode = 0;
        String pkgName = null;
        // "com.a.b&12" yields the package "com.a.b" and version 12. A non-numeric version leaves
        // versionCode at 0, so any installed version then counts as current.
        String[] params = downloadParam.split("&");
        if (params.length >= 2) {
            pkgName = params[0];
            try {
                versionCode = Integer.parseInt(params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }

        PackageInfo pkg = InstalledPackageCache.getInstance().getPackageInfo(pkgName);
        // An installed version at or above the requested one is launched instead of downloaded;
        // e.g. installed 12 with requested 12 launches.
        if (pkg != null && pkg.versionCode >= versionCode) {
            AppLauncher.launch(AppContext.getInstance(), pkgName);
            return true;
        }

        List<DownloadTask> taskList = DownloadManager.getInstance().getTasks();
        // A task whose title equals downloadParam works as a toggle: a completed task is
        // installed, a running one is paused, and any other state is resumed. Only the first
        // matching task is handled.
        for (DownloadTask task : taskList) {
            if (downloadParam.equals(task.getTitle())) {
                // 当前任务已完成
                if (task.isComplete()) {
                    // 启动安装程序
                    Navigator.installApp(AppContext.getInstance(), (ApkDownloadTask) task, false);
                } // 当前任务正在运行
                else if (task.isDownloading() || task.isRunning()) {
                    DownloadManager.getInstance().pauseTask(task);
                } // 当前任务已暂停或初始状态
                else {
                    DownloadManager.getInstance().resumeTask(task);
                }
                return true;
            }
        }

        // Existing tasks are handled before this check, so a completed task can still be installed
        // while offline.
        if (!NetworkMonitor.getInstance().isConnected()) {
            ToastUtils.show(mContext, R.string.no_network_warning, Toast.LENGTH_SHORT);
            return true;
        }

        ApkDownloadTaskBuilder builder = new ApkDownloadTaskBuilder();
        // The check is case-insensitive: "Game" becomes "Game.apk", while "x.APK" stays unchanged.
        if (!downloadName.toLowerCase().endsWith(".apk")) {
            downloadName += ".apk";
        }
        int fileType = DownloadOptions.fileType;
        // The path is allocated before the permission check, but it is only used once the
        // permission is present.
        String filePath = DownloadManager.allocateFilePath(downloadName);

        if (Build.VERSION.SDK_INT >= 23 && !AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MessageDialog msgDlg = new MessageDialog(mContext);
            msgDlg.setMessage(AppUtils.getStringById(R.string.get_permission_tip));
            // PermissionRetryCallback receives this bridge; the page gets false back for this
            // call.
            msgDlg.addPositiveButton(new PermissionRetryCallback(this));
            msgDlg.show();
            return false;
        } else if (filePath == null) {
            ToastUtils.show(mContext, R.string.sdcard_no_space_warning, Toast.LENGTH_SHORT);
        } else {
            builder.setFilePath(filePath);
            builder.setUrl(downloadLink);
            builder.setResourceId(downloadParam);
            builder.setName(downloadName);
            builder.setExtra1(iconUrl);
            builder.setExtra2(pkgName);

            DownloadManager.getInstance().addTask(builder.build());
            MobclickAgent.onEvent(AppContext.getInstance(), "AddDownloadTask");
        }
        return true;

    }

    /**
     * Returns a JSON array string of {resid, code:"download", status} objects. Ids that yield no
     * status, or whose processing throws, are left out. Tasks are keyed by title, so a later task
     * with the same title replaces an earlier one in the map.
     */
    @JavascriptInterface
    public String GetResourceInfo(String[] res, String type) {
        List<DownloadTask> list = DownloadManager.getInstance().getTasks();
        HashMap<String, DownloadTask> taskMap = new HashMap<String, DownloadTask>();
        JSONArray resArray = new JSONArray();

        for (DownloadTask task : list) {
            taskMap.put(task.getTitle(), task);
        }

        for (String s : res) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("resid", s);
                obj.put("code", "download");
                int versionCode = 0;
                String pkgName = null;
                // An id without '&' still gives params[0]; reading params[1] then throws, which
                // the inner catch absorbs, leaving versionCode at 0.
                String[] params = s.split("&");
                pkgName = params[0];
                try {
                    versionCode = Integer.parseInt(params[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A task of a type other than ApkDownloadTask makes this cast throw; the outer
                // catch then drops only this entry.
                ApkDownloadTask task = (ApkDownloadTask) taskMap.get(s);
                PackageInfo pkg = InstalledPackageCache.getInstance().getPackageInfo(pkgName);
                String status = null;
                // The checks run in order. An installed current version gives OPEN; an older
                // installed version with no task gives UPDATE; otherwise the task's state decides.
                // E.g. installed 10, requested 12 and no task gives UPDATE.
                if (pkg != null && pkg.versionCode >= versionCode) {
                    status = DownloadStatus.OPEN;
                } else if (pkg != null && pkg.versionCode < versionCode && task == null) {
                    status = DownloadStatus.UPDATE;
                } else if (task != null) {
                    if (task.isComplete()) {
                        // 下载完成
                        ApkInfo apkInfo = task.getApkInfo();
                        // A completed task gets a status only if its APK's version reaches the
                        // requested one; isResumable then separates INSTALLING from SUCCESS.
                        // Otherwise the status stays null.
                        if (apkInfo != null && apkInfo.getVersionCode() >= versionCode) {
                            if (task.isResumable()) {
                                status = DownloadStatus.INSTALLING;
                            } else {
                                status = DownloadStatus.SUCCESS;
                            }
                        }
                    } else {
                        if (task.isDownloading() || task.isRunning()) {
                            status = DownloadStatus.RUNNING;
                        } else if (task.isFailed()) {
                            status = DownloadStatus.FAILED;
                        } else {
                            status = DownloadStatus.PAUSE;
                        }
                    }
                }
                // A null status (nothing installed and no task, or a completed task with an older
                // or unknown APK) leaves the entry out.
                if (status != null) {
                    obj.put("status", status);
                    resArray.put(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resArray.toString();
    }

    @JavascriptInterface
    public void OpenAppTopic(String topicId, String title) {
        // The title and topic id are passed on with the fixed source tag "androidm_home_topic".
        Navigator.openAppRichList(mContext, title, topicId, "androidm_home_topic");
    }

    @JavascriptInterface
    public void OpenAppDetail(String pkgName) {
        Navigator.openAppDetail(mContext, pkgName);
    }

    @JavascriptInterface
    public boolean isAppRunning(String pkg) {
        AppLogger.warn("isAppRunning pkg = %s", pkg);
        // Above API 19 the check parses ps output through isAppRun. At or below API 19 it scans
        // the package list of each running process.
        if (Build.VERSION.SDK_INT > 19) {
            return isAppRun(pkg);
        } else {
            ActivityManager am = (ActivityManager) AppUtils.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (int i = 0; i < processes.size(); i++) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = processes.get(i);
                for (int j = 0; j < runningAppProcessInfo.pkgList.length; j++) {
                    if (pkg.equals(runningAppProcessInfo.pkgList[j])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Runs "ps", splits its whole output on whitespace and returns true only if a token equals
     * processName exactly. It returns false on null output or an IOException. The finally block
     * destroys the process on every path, including the early return.
     */
    public boolean isAppRun(String processName) {
        boolean isAppRun = false;
        Process p = null;
        Runtime runtime = Runtime.getRuntime();

        try {
            try {
                p = runtime.exec("ps");
                p.getInputStream();

                String msg = IoUtils.readString(p.getInputStream());
                if (msg == null) {
                    return false;
                }

                // Matching is by whole token: a line ending in "com.a.b" matches "com.a.b", but
                // "com.a" does not.
                isAppRun = Arrays.asList(msg.split("\\s+")).contains(processName);

            } catch (IOException e) {
                e.printStackTrace();
            }

            return isAppRun;
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }

    @JavascriptInterface
    public void showAppBanner(String json) {
        // When fromJson returns null nothing is posted; otherwise EventBus subscribers receive the
        // entity wrapped in an AppResEvent.
        AppResEntity appResEntity = JsonUtils.fromJson(json, AppResEntity.class);
        if (appResEntity != null) {
            EventBus.getDefault().post(new AppResEvent(appResEntity));
        }
    }

    @JavascriptInterface
    public void openApp(String pkg) {
        AppLauncher.launch(mContext, pkg);
    }

    @JavascriptInterface
    public void onEvent(String event) {
        AppLogger.warn("onEvent = %s", event);
        // The page's event name is forwarded unchanged as the analytics event id.
        MobclickAgent.onEvent(mContext, event);
    }

    /**
     * 获取设备id
     */
    @JavascriptInterface
    public String getDevUid() {
        return AppUtils.getDeviceId();
    }

    /**
     * 获取登录Session
     */
    @JavascriptInterface
    public String getAccountSession() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        // Gives an empty string rather than null when no user is logged in.
        return userInfo != null ? userInfo.getSessionId() : "";
    }

    /**
     * 获取登录用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        // With no logged-in user the result is the empty object "{}".
        JSONObject jObj = new JSONObject();
        if (userInfo != null) {
            try {
                jObj.put("userName", userInfo.getUserName());
                jObj.put("sessionId", userInfo.getSessionId());
                jObj.put("uid", userInfo.getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jObj.toString();
    }

    /**
     * 打开登录界面
     */
    @JavascriptInterface
    public void openAccountLogin() {
        Navigator.openAccountLogin(mContext);
    }

    @JavascriptInterface
    public void onOpenHongBao() {
        Navigator.openHongbao(mContext);
    }

    /**
     * Treats the entity's id as a package name. A current installed version is opened. Otherwise a
     * task found by URL is installed when finished, or resumed when idle, and a new download
     * starts only when no task exists.
     */
    @JavascriptInterface
    public void downloadApp(String json) {
        AppResEntity appResEntity = JsonUtils.fromJson(json, AppResEntity.class);
        if (appResEntity != null) {
            PackageInfo pkgInfo = InstalledPackageCache.getInstance().getPackageInfo(appResEntity.id);
            if (pkgInfo != null && pkgInfo.versionCode >= appResEntity.version_code) {
                openApp(appResEntity.id);
            } else {
                ApkDownloadTask task = DownloadManager.getInstance().findTaskByUrl(appResEntity.url);
                if (task != null) {
                    if (task.isFinished()) {
                        // A finished task whose file is gone brings up a dialog; confirming hands
                        // the task and entity to MissingFileRedownloadCallback.
                        File apkFile = new File(task.getFilePath());
                        if (apkFile.exists()) {
                            Navigator.installApp(mContext, task, true);
                        } else {
                            MessageDialog dlg = new MessageDialog(mContext);
                            dlg.setTitleText("提示");
                            dlg.setMessage("该下载文件已经丢失, 需要重新下载吗?");
                            dlg.setNegativeText("取消");
                            dlg.addPositiveButton(new MissingFileRedownloadCallback(this, task, appResEntity));
                            dlg.show();
                        }
                    } else if (!task.isDownloading() && !task.isRunning()) {
                        DownloadManager.getInstance().resumeTask(task);
                    }
                } else {
                    // startDownload repeats the network, permission and storage checks before
                    // adding the task.
                    startDownload(appResEntity);
                }
            }
        }
    }
}
