/*
 * Singleton that owns the in-memory task list, limits concurrent downloads and persists tasks
 * through DownloadDataSource. initialize must be called first: it registers with EventBus and
 * loads the list, which is null until then. New or resumed tasks start at once if a slot is free;
 * otherwise they are flagged running and counted as waiting. onEvent frees a slot on stop, failure
 * or completion and starts the next flagged task. Each counter change posts a TaskCountEvent, and
 * AppService runs while any download is running.
 */
package cn.garnera.tool.market.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppService;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.ShortcutUtils;
import cn.garnera.tool.market.utils.database.dao.DownloadDataSource;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  下载管理
 */
public class DownloadManager {
    public static final String TEMP_SUFFIX = ".tmp";
    private static DownloadManager instance;
    /**
     * Null until initialize or reloadTasks runs. New tasks go to index 0, so the list is newest
     * first; getTasks exposes this same list.
     */
    private List<DownloadTask> tasks;
    private Context context;
    /**
     * At most two downloads run at once; any further tasks wait.
     */
    private AtomicInteger maxConcurrent = new AtomicInteger(2);
    /**
     * The running count covers started downloads, and the waiting count covers flagged tasks not
     * yet started. Their sum is what getActiveCount and TaskCountEvent report.
     */
    private AtomicInteger runningCount = new AtomicInteger();
    private AtomicInteger waitingCount = new AtomicInteger();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public static synchronized String allocateFilePath(String fileName) {
        // Prefers external storage when it has more than 10 MiB free. Otherwise it falls back to
        // the data directory, which needs more than 100 MiB, and returns null when neither has
        // room.
        String deir = Environment.getExternalStorageDirectory().toString()
                + "/samplevendor/newmarket/download/apk";
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSiz = statFs.getBlockSize();
        long myFreeSiz = statFs.getAvailableBlocks() * blockSiz;
        boolean isSdcard = myFreeSiz > 10 * 1024 * 1024;
        if (!isSdcard) {
            deir = Environment.getDataDirectory().toString() + "/samplevendor/newmarket/download/apk";
            file = Environment.getDataDirectory();
            statFs = new StatFs(file.getPath());
            blockSiz = statFs.getBlockSize();
            myFreeSiz = statFs.getAvailableBlocks() * blockSiz;
            boolean isHome = myFreeSiz > 100 * 1024 * 1024;
            if (!isHome) {
                return null;
            }
        }

        File dir = new File(deir);
        dir.mkdirs();

        String fileName2 = fileName;

        // The replacements in this block run only when the name contains an ASCII space; for
        // example, "My App.apk" becomes "My_App.apk".
        if (fileName2.indexOf(" ") >= 0) {
            fileName2 = fileName2.replaceAll(" ", "_").replace("　", "_");
        }

        // Separator characters become underscores, so the name stays a single path component
        // inside the download directory.
        fileName2 = fileName2.replace('/', '_').replace('\\', '_')
                .replace(File.separatorChar, '_');

        String fileFullPath = deir + File.separator + fileName2;
        String mainName = DownloadManager.stripExtension(fileFullPath);
        String extension = DownloadManager.getExtension(fileFullPath);

        File testFile = new File(fileFullPath);
        File tmpTestFile = new File(fileFullPath + TEMP_SUFFIX);

        int index = 1;
        // A name is taken if either the file or its .tmp placeholder exists. For example, with
        // a.apk taken, the loop tries a(1).apk and then a(2).apk until both files are free.
        while (testFile.exists() || tmpTestFile.exists()) {
            fileFullPath = String.format("%s(%d)%s", mainName, index, extension);
            testFile = new File(fileFullPath);
            tmpTestFile = new File(fileFullPath + TEMP_SUFFIX);
            index++;
        }

        try {
            // Creating the empty .tmp file reserves the name, so a later call picks a different
            // one. An IOException is only printed, and the path is still returned.
            tmpTestFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileFullPath;
    }

    public static void addAll(Context context, List<? extends AppResEntity> list) {
        MobclickAgent.onEvent(AppContext.getInstance(), "AddAllDownloadTask");
        // Items are processed in order, and an existing task with the same URL is resumed rather
        // than duplicated.
        for (AppResEntity item : list) {
            // 查询任务是否存在
            ApkDownloadTask taskNew = getInstance().findTaskByUrl(item.url);
            if (taskNew != null) {
                // 任务已经存在, 直接继续任务
                getInstance().resumeTask(taskNew);
            } else {
                // 新建一个任务
                String taskName = item.name + ".apk";
                int taskState = TaskState.IDLE;
                // 分配一个唯一的文件名
                String filePath = allocateFilePath(taskName);
                if (filePath == null) {
                    ToastUtils.show(context, R.string.tips_no_enough_space, Toast.LENGTH_SHORT);
                    // Running out of space ends the loop, so later items are neither added nor
                    // resumed.
                    break;
                }
                // 创建一个新的下载任务
                ApkDownloadTaskBuilder taskBuilder = new ApkDownloadTaskBuilder();
                taskBuilder.setFilePath(filePath);
                taskBuilder.setUrl(item.url);
                // The title is built as id&version_code&; for example, id 42 with version 7 gives
                // "42&7&". The legacy migration matches tasks by this title.
                taskBuilder.setTitle(item.id + "&" + item.version_code + "&");
                taskBuilder.setPackageName(item.name);
                taskBuilder.setExtra1(item.icon);
                // extra2 receives the item id, which filterTasks later passes to ShortcutUtils as
                // the package identifier.
                taskBuilder.setExtra2(item.id);
                taskBuilder.setExtra3(item.selfrun);
                taskBuilder.setExtra4("androidm_update_all");
                DownloadManager.getInstance().addTask(taskBuilder.build());
            }
        }
    }

    private static String stripExtension(String fileName) {
        String mainName;
        // Splits at the last dot of the whole path. For example, "/d/a.apk" gives "/d/a" here and
        // ".apk" from getExtension; with no dot, the extension is empty.
        int pos = fileName.lastIndexOf(".");
        if (-1 != pos) {
            mainName = fileName.substring(0, pos);
        } else {
            mainName = fileName;
        }
        return mainName;
    }

    private static String getExtension(String fileName) {
        String extension;
        int pos = fileName.lastIndexOf(".");
        if (-1 != pos) {
            extension = fileName.substring(pos);
        } else {
            extension = "";
        }
        return extension;
    }

    private synchronized void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static boolean hasEnoughExternalSpace() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSiz = statFs.getBlockSize();
        long myFreeSiz = statFs.getAvailableBlocks() * blockSiz;
        if (myFreeSiz > 10 * 1024 * 1024) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean hasEnoughInternalSpace() {
        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSiz = statFs.getBlockSize();
        long myFreeSiz = statFs.getAvailableBlocks() * blockSiz;
        if (myFreeSiz > 100 * 1024 * 1024) {
            return true;
        } else {
            return false;
        }
    }

    private synchronized void startNextTask() {
        // The first task in list order that has the running flag set is started, provided a slot
        // is free; at most one task starts per call.
        for (int index = 0; index < tasks.size(); index++) {
            DownloadTask task = tasks.get(index);
            if (task.isRunning()) {
                if (canStartMore()) {
                    // Moves one unit from the waiting count to the running count, and each step
                    // posts a TaskCountEvent.
                    onWaitingRemoved();
                    onRunningStarted();
                    task.start();
                    break;
                }
            }
        }
    }

    private synchronized boolean canStartMore() {
        return runningCount.get() < maxConcurrent.get();
    }

    private synchronized void onWaitingAdded() {
        int activeCount = runningCount.get() + waitingCount.incrementAndGet();
        EventBus.getDefault().post(new TaskCountEvent(activeCount));
    }

    private synchronized void onWaitingRemoved() {
        int activeCount = runningCount.get() + waitingCount.decrementAndGet();
        EventBus.getDefault().post(new TaskCountEvent(activeCount));
    }

    private synchronized void onRunningStarted() {
        int activeCount = runningCount.incrementAndGet() + waitingCount.get();
        EventBus.getDefault().post(new TaskCountEvent(activeCount));
        // Keeps the background service going while downloads run; onRunningStopped uses the same
        // simple-name tag to stop it.
        AppService.start(context, DownloadManager.class.getSimpleName());
    }

    private synchronized void onRunningStopped() {
        // This guard keeps the running count from dropping below zero on an extra stop event.
        if (runningCount.get() > 0) {
            int activeCount = runningCount.decrementAndGet() + waitingCount.get();
            EventBus.getDefault().post(new TaskCountEvent(activeCount));
        }
        if (runningCount.get() == 0) {
            AppService.stop(context, DownloadManager.class.getSimpleName());
        }
    }

    public final List<DownloadTask> filterTasks(boolean filterUpdate) {
        List<DownloadTask> filteredTasks = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks) {
            // Only finished tasks are considered, and each one is treated as an ApkDownloadTask.
            if (task.isFinished()) {
                boolean isInstalled = ShortcutUtils
                        .isPackageInstalled(((ApkDownloadTask) task).getExtra2());
                // An update counts only when the package is installed, the APK was parsed, and
                // ShortcutUtils reports an update for the downloaded version code.
                boolean isHasUpdate = isInstalled
                        && ((ApkDownloadTask) task).getApkInfo() != null
                        && ShortcutUtils.isUpdateAvailable(((ApkDownloadTask) task).getExtra2(),
                                ((ApkDownloadTask) task).getApkInfo().getVersionCode());
                // When filterUpdate is true, the method keeps finished APKs that are installed and
                // have no update; when false, it keeps all the others. For example, a finished APK
                // that is not installed appears only when filterUpdate is false.
                if (filterUpdate) {
                    if (isInstalled && !isHasUpdate) {
                        filteredTasks.add(task);
                    }
                } else {
                    if (!(isInstalled && !isHasUpdate)) {
                        filteredTasks.add(task);
                    }
                }
            }
        }
        return filteredTasks;
    }

    public final synchronized void initialize(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        reloadTasks();
    }

    public final synchronized void addTask(DownloadTask task) {
        tasks.add(0, task);

        // 视情况开启新的任务, 或者是使任务等待
        // 持久化当前任务
        DownloadDataSource.getInstance().save(task);
        if (canStartMore()) {
            onRunningStarted();
            task.start();
        } else {
            // With no free slot, the running flag marks the task as queued for startNextTask.
            task.setRunning(true);
            onWaitingAdded();
        }

        // 发送下载事件
        EventBus.getDefault().post(
                new DownloadEvent(DownloadState.ADDED, task));
    }

    public final synchronized ApkDownloadTask findTaskByUrl(String url) {
        ApkDownloadTask result = null;
        // Returns the first, and so newest, APK task with this URL, or null; the list must already
        // be loaded by initialize.
        for (DownloadTask task : this.tasks) {
            if (!TextUtils.isEmpty(task.getUrl()) && task.getUrl().equals(url)
                    && task instanceof ApkDownloadTask) {
                result = (ApkDownloadTask) task;
                break;
            }
        }
        return result;
    }

    public final synchronized void reloadTasks() {
        // The first call adopts the loaded list, and later calls refill the same list object so
        // holders of getTasks see the new contents.
        if (tasks == null) {
            tasks = DownloadDataSource.getInstance().loadEntities();
        } else {
            tasks.clear();
            tasks.addAll(DownloadDataSource.getInstance().loadEntities());
        }
    }

    public final synchronized void resumeTask(DownloadTask task) {
        if (task.isDownloading() || task.isComplete()) {
            return;
        }
        if (canStartMore()) {
            task.start();
            onRunningStarted();
        } else {
            // Checking the flag first keeps an already queued task from being counted twice.
            if (!task.isRunning()) {
                task.setRunning(true);
                EventBus.getDefault().post(new DownloadEvent(DownloadState.WAITING, task));
                onWaitingAdded();
            }
        }
    }

    public final synchronized int getActiveCount() {
        return runningCount.get() + waitingCount.get();
    }

    public final synchronized void pauseTask(DownloadTask task) {
        // A downloading task is paused directly. A queued task is only unflagged, announced as
        // PAUSED, and removed from the waiting count.
        if (task.isDownloading()) {
            task.pause();
        } else if (task.isRunning()) {
            task.setRunning(false);
            EventBus.getDefault().post(new DownloadEvent(DownloadState.PAUSED, task));
            onWaitingRemoved();
        }
    }

    public final List<DownloadTask> getUnfinishedTasks() {
        List<DownloadTask> unfinishedTasks = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks) {
            if (!task.isFinished()) {
                unfinishedTasks.add(task);
            }
        }
        return unfinishedTasks;
    }

    public final synchronized void removeTask(DownloadTask task) {
        // An active download is cancelled and paused. Its removal from the list, the data source
        // and the disk happens in onEvent when a STOPPED event arrives for the cancelled task.
        if (task.isDownloading()) {
            task.cancel();
            task.pause();
        } else {
            if (task.isRunning()) {
                onWaitingRemoved();
            }
            task.deleteFiles();
            tasks.remove(task);
            // 持久化当前任务
            DownloadDataSource.getInstance().delete(task);
            EventBus.getDefault().post(new DownloadEvent(DownloadState.REMOVED, task));
        }
    }

    public final List<DownloadTask> getTasks() {
        return tasks;
    }

    public synchronized void onEvent(DownloadEvent event) {
        int type = event.getType();
        DownloadTask task = event.getTask();
        // STOPPED and FAILED both free a running slot and start the next queued task; a STOPPED
        // task that was cancelled is also removed and its files deleted.
        if (type == DownloadState.STOPPED || type == DownloadState.FAILED) {
            if (type == DownloadState.STOPPED) {
                if (task.isCancelled()) {
                    tasks.remove(task);
                    DownloadDataSource.getInstance().delete(task);
                    task.deleteFiles();
                    EventBus.getDefault().post(new DownloadEvent(DownloadState.REMOVED, task));
                }
            }
            onRunningStopped();
            startNextTask();
        } else if (type == DownloadState.PROGRESS) {
            // Progress events persist the task, so its state survives a restart.
            DownloadDataSource.getInstance().update(task);
        } else if (type == DownloadState.COMPLETED) {
            // 持久化当前任务
            DownloadDataSource.getInstance().update(task);
            // A completed download frees its slot in the same way as a stopped one.
            onRunningStopped();
            startNextTask();
        }
    }
}
