/*
 * Sets up the app process. onCreate stores the singleton and starts push registration, then finds
 * its own process name and stops unless this is the main process. In the main process it sets up
 * preferences, image loading, the disk cache, the saved user, the channel, Umeng analytics,
 * activity-to-fragment mappings, the managers and databases, and the update check. It also clears
 * a preference flag inside a fixed time window. Once registered on the EventBus, it handles
 * download, task-count and login events on the main thread, driving installs, download
 * notifications and favorites syncing.
 */
package cn.garnera.tool.market;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.network.DiskCacheManager;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.ApkInfo;
import cn.garnera.tool.market.download.DownloadDatabase;
import cn.garnera.tool.market.download.DownloadEvent;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadState;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.download.TaskCountEvent;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.favorites.FavoritesDatabase;
import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.cleaner.StatusReporter;
import cn.garnera.tool.market.service.PushMessageService;
import cn.garnera.tool.market.ui.AliasActivity;
import cn.garnera.tool.market.ui.activity.AppDetailActivity;
import cn.garnera.tool.market.ui.activity.AppUpdateActivity;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.LauncherToHongBaoActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.fragment.AppDetailFragment;
import cn.garnera.tool.market.ui.fragment.AppUpdateFragment;
import cn.garnera.tool.market.ui.fragment.DownloadFragment;
import cn.garnera.tool.market.ui.fragment.HongbaoFragment;
import cn.garnera.tool.market.ui.fragment.MainFragment;
import cn.garnera.tool.market.ui.fragment.SplashFragment;
import cn.garnera.tool.market.update.AppUpdateManager;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.update.SearchWordManager;
import cn.garnera.tool.market.update.UpdateManager;
import cn.garnera.tool.market.utils.ChannelUtil;
import cn.garnera.tool.market.utils.DownloadNotifier;
import cn.garnera.tool.market.utils.LaunchStatReporter;
import cn.garnera.tool.market.utils.Navigator;
import cn.garnera.tool.market.utils.database.DatabaseManager;
import cn.garnera.tool.market.utils.database.callback.DatabaseInitializer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garnera.statisticalanalysis.core.AnalysisManager;
import com.garnera.statisticalanalysis.crash.CrashManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AppContext extends Application {

    /**
     * Set on onCreate's main-process path to the resolved channel or defaultChannel; getChannel
     * falls back to defaultChannel whenever it is null or empty.
     */
    private static String channel = "examplesoft";
    private static String defaultChannel = "examplesoft";
    /**
     * Assigned first in onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static AppContext instance;
    private PushAgent pushAgent;
    /**
     * Held only in the main process: restored in onCreate, replaced by each UserInfoEvent and set
     * to null by clearUserInfo.
     */
    private UserInfo userInfo;

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * On API 19 and below, checks whether any running process lists pkg among its packages; on
     * newer releases it uses the ps check in isProcessRunning instead.
     */
    private static boolean isAppRunning(final String pkg) {
        boolean isRunning = false;
        AppLogger.warn("isAppRunning pkg = %s", pkg);
        // 获取sdk版本号
        int sdkVersion = Build.VERSION.SDK_INT;
        // SDK 19及以下通过getRunningAppProcesses判断
        if (sdkVersion <= 19) {
            ActivityManager am = (ActivityManager)AppUtils.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
            // 遍历进程信息
            for (int i = 0; i < runningAppProcessInfos.size(); i++) {
                // 得到当前进程的信息
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcessInfos.get(i);
                // 得到该进程所加载的包名
                String[] packageNames = runningAppProcessInfo.pkgList;
                // 同一进行里面可能不止一个包
                for (int j = 0; j < packageNames.length; j++) {
                    // 如果该包名和当前我们需要查找的进程名相同
                    if (pkg.equals(packageNames[j])) {
                        isRunning = true;
                        // This break leaves only the inner loop; the outer loop still visits the
                        // remaining processes, which cannot turn the result back to false.
                        break;
                    }
                }
            }
        } else {
            // 否则通过ps命令的输出判断
            isRunning = isProcessRunning(pkg);
        }
        return isRunning;
    }

    /**
     * Whole-word match on the ps output, so a process whose name only starts with proc does not
     * count as running.
     */
    private static boolean isProcessRunning(final String proc) {
        boolean isRunning = false;
        Process pro = null;
        try {
            pro = Runtime.getRuntime().exec("ps");
            InputStream is = pro.getInputStream();
            String result = IoUtils.readString(is);
            if (result == null) {
                isRunning = false;
            } else if (Arrays.asList(result.split("\\s+")).contains(proc)) {
                isRunning = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            isRunning = false;
        } finally {
            // The ps process is destroyed in finally, so it is released whether reading succeeds
            // or throws.
            if (pro != null)
                pro.destroy();
        }
        return isRunning;
    }

    public static String getChannel() {
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }

    /**
     * Called from onCreate, only in the main process, after preferences, caches and the channel
     * are set. Registering this object on the default EventBus here is what lets the
     * onEventMainThread handlers below receive events. Each database initializer is attached to
     * this context, started and released in turn.
     */
    private void initComponents() {
        // initialize database
        DatabaseManager.getInstance();
        // initialize download manager
        DownloadManager.getInstance().initialize(this);
        // initialize installed package cache
        InstalledPackageCache.getInstance().register(this);
        // initialize network monitor
        NetworkMonitor.getInstance().init(this);
        // initialize event bus
        de.greenrobot.event.EventBus.getDefault().register(this);
        // load new version information
        UpdateManager.getInstance().loadVersionInfo(this);
        SearchWordManager.getInstance().loadRandomWords();
        FavoritesManager.getInstance().init();
        // 设置日志路径
        final String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "/examplesoft/newmarket/crash/" + File.separator + BuildConfig.VERSION_NAME;
        // Crash logs are placed on external storage in a directory named after
        // BuildConfig.VERSION_NAME; right after that, the manager's enabled flag is set to false.
        CrashManager.getInstance().init(logPath);
        CrashManager.enabled = false;
        // 统计分析初始化
        AnalysisManager manager = AnalysisManager.getInstance();
        manager.setPackageName(getPackageName());
        manager.setConfig(new LaunchStatReporter());
        //init database
        DatabaseInitializer initializer[] = new DatabaseInitializer[]{new DownloadDatabase(), new FavoritesDatabase()};
        for (DatabaseInitializer init : initializer) {
            init.attach(this);
            init.start();
            init.release();
        }
    }

    /**
     * Maps each activity class to the fragment it hosts; AliasActivity and HostActivity both host
     * SplashFragment. Called in onCreate before initComponents.
     */
    private static void registerActivityAliases() {
        AliasActivity.registerHostClass(AliasActivity.class, SplashFragment.class);
        LauncherToHongBaoActivity.registerHostClass(LauncherToHongBaoActivity.class, HongbaoFragment.class);
        HostActivity.registerHostClass(HostActivity.class, SplashFragment.class);
        DownloadActivity.registerHostClass(DownloadActivity.class, DownloadFragment.class);
        AppUpdateActivity.registerHostClass(AppUpdateActivity.class, AppUpdateFragment.class);
        MainActivity.registerHostClass(MainActivity.class, MainFragment.class);
        AppDetailActivity.registerHostClass(AppDetailActivity.class, AppDetailFragment.class);
    }

    public final void clearUserInfo() {
        userInfo = null;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code reached during initialisation can already use
        // getInstance.
        instance = this;
        AppUtils.setContext(this);
        // Push setup comes before the process-name check, so it runs in every process of the app,
        // not only the main one.
        pushAgent = PushAgent.getInstance(this);
        //注册推送服务
        pushAgent.register(new PushRegisterCallback(this));
        //使用完全自定义的处理
        pushAgent.setPushIntentServiceClass(PushMessageService.class);

        pushAgent.setDebugMode(false);

        String packageName = AppUtils.getPackageName();

        String processName = null;
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid; if no entry matches it stays null and the
        // process counts as the main one.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }
        // 只在主进程中初始化
        if (processName != null && packageName.compareTo(processName) != 0) {
            // A process whose name differs from the package name, such as pkg:remote, returns here
            // and skips every step below.
            return;
        }
        PreferenceStore.init(this);
        Fresco.initialize(this);
        // Both caches live under getCacheDir, in image_cache and app_cache, so the system may
        // clear them when storage runs low.
        ImageLoader.init(this, new File(getCacheDir(), "image_cache").getAbsolutePath());
        File cacheDir = new File(getCacheDir(), "app_cache");
        DiskCacheManager.getInstance().initCache(cacheDir.getAbsolutePath());
        // This runs only in the main process, so userInfo stays null in the app's other processes.
        userInfo = UserInfo.getUserInfo();
        // get umeng channel
        String umengChannel = ChannelUtil.getInstance().getChannel();
        // A null channel from ChannelUtil falls back to defaultChannel, so channel is non-null
        // from here on.
        if (umengChannel != null) {
            channel = umengChannel;
        } else {
            channel = defaultChannel;
        }
        ApplicationInfo applicationInfo = null;
        try {
            // GET_META_DATA is needed for metaData to be filled in; the Umeng app key is read from
            // it below.
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, analytics is not started with a config, but debug mode and
        // the channel name are still set.
        if (applicationInfo != null) {
            String APP_KEY = applicationInfo.metaData.getString("UMENG_APPKEY");
            MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, APP_KEY, channel);
            MobclickAgent.startWithConfigure(config);
        }
        MobclickAgent.setDebugMode(false);
        AppUtils.setChannelName(getChannel());
        registerActivityAliases();
        initComponents();
        // check app update
        AppUpdateManager.getInstance().register();
        AppUpdateManager.getInstance().refreshAsync();
        AppLogger.disable();
        AppLogger.warn("sign md5 = %s", AppUtils.getPackageChecksum(AppUtils.getPackageName()));
        // Begin 2017 红包会期间 control time
        Calendar calendar = Calendar.getInstance();
        //月份从0开始，所以当前月份要-1
        //开始时间
        calendar.set(2017, 01 - 1, 27, 23, 59, 59);
        // calendar.set keeps the millisecond field from getInstance, so both bounds carry the
        // current millisecond; they lie exactly one day apart, each at 23:59:59.
        long starttime = calendar.getTimeInMillis();
        //结束时间
        calendar.set(2017, 01 - 1, 28, 23, 59, 59);
        long endtime = calendar.getTimeInMillis();
        //如果当前时间>=开始时间并且当前时间<=结束时间
        if (System.currentTimeMillis() >= starttime && System.currentTimeMillis() <= endtime) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(instance);
            // Inside the window the preference flag is cleared with a synchronous commit, and it
            // is written only while it is still true.
            if (preferences.getBoolean("2017hb", false)) {
                preferences.edit().putBoolean("2017hb", false).commit();
            }
        }
        // End 2017 红包会期间 control time
    }

    /**
     * A completed download is counted in Umeng analytics and reported with the package's install
     * state when its APK info is valid. It is then handed to the installer whether or not the info
     * is valid. The task is cast to ApkDownloadTask, so every completed task posted here must be
     * one.
     */
    public void onEventMainThread(DownloadEvent event) {
        if (event.getType() == DownloadState.COMPLETED) {
            MobclickAgent.onEvent(this, "onDownloadFinish");
            ApkDownloadTask apkDownloadTask = (ApkDownloadTask)event.getTask();
            ApkInfo info = apkDownloadTask.getApkInfo();
            if (info != null && info.isValid()) {
                StatusReporter.report(info.getPackageName(), 1, InstalledPackageCache.getInstance().isInstalled(info.getPackageName()), apkDownloadTask.getExtra4());
            }
            Navigator.installApp(this, apkDownloadTask, false);
        } else {
            if (event.getType() == DownloadState.PROGRESS) {
                final int count = DownloadManager.getInstance().getActiveCount();
                DownloadTask task = event.getTask();
                // Per-task progress is shown only when exactly one download is active and this
                // task is the one downloading; with two or more active, nothing is shown from
                // here.
                if (count == 1 && task.isDownloading()) {
                    DownloadNotifier.showDownloadProgress(task);
                }
            }
        }
    }

    /**
     * A positive count shows the ongoing notification; zero or less cancels it. With several tasks
     * the text is the count string. With exactly one, it becomes the package name of the first
     * downloading task, or of the first unfinished task if none is downloading, plus a suffix.
     * Example: [A paused, B downloading] gives B's name.
     */
    public void onEventMainThread(TaskCountEvent event) {
        final int count = event.getCount();
        if (count > 0) {
            String content = AppUtils.getString(R.string.download_notification_count, count);
            if (count == 1) {
                // For count 1, getUnfinishedTasks must return at least one task, since element 0
                // is read without a check.
                List<DownloadTask> tasks = DownloadManager.getInstance().getUnfinishedTasks();
                content = tasks.get(0).getPackageName() + AppUtils.getStringById(R.string.download_notification_suffix);
                for (int i = 0; i < tasks.size(); ++i) {
                    if (tasks.get(i).isDownloading()) {
                        content = tasks.get(i).getPackageName() + AppUtils.getStringById(R.string.download_notification_suffix);
                        break;
                    }
                }
            }
            DownloadNotifier.showNotification(content, AppUtils.getStringById(R.string.download_notification_hint));
        } else {
            DownloadNotifier.cancelNotification();
        }
    }

    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        AppLogger.warn("account login.........");
        // The event's user replaces the stored one even when it is null; favorites are synced only
        // for a non-null user.
        this.userInfo = userInfoEvent.getUserInfo();
        if (this.userInfo != null) { // 登录后与服务器同步收藏
            FavoritesManager.getInstance().refresh();
        }
    }

}
