/*
 * Collects the stored values of a task and builds a DownloadTask with them copied into its
 * package-private fields. setFilePath normalizes the target path and derives downloadedBytes from
 * what is already on disk, and build copies that value into the task. setFilePath must be called
 * before build, because build constructs a File from filePath. A status of IDLE, which is the
 * default, yields an ApkDownloadTask; any other status yields a plain DownloadTask.
 */
package cn.garnera.tool.market.download;

import java.io.File;

/**
 * 用于构建和初始化下载任务。
 *
 * <p>
 * 所有对{@link DownloadTask}、{@link ApkDownloadTask}的实例化请使用DownloadTaskBuilder去完成。
 * </p>
 */
public class DownloadTaskBuilder {

    private long taskId;
    private boolean finished;
    private long totalSize;
    private String packageName;
    private String url;
    private long downloadedBytes;
    private String title;
    private String filePath;

    private int status = TaskState.IDLE;

    private static void reset() {
    }

    public DownloadTask build() {
        DownloadTask task;
        if (status == TaskState.IDLE) {
            status = TaskState.IDLE;
            task = new ApkDownloadTask();
        } else {
            task = new DownloadTask();
        }
        task.taskId = this.taskId;
        task.packageName = this.packageName;
        task.totalSize = this.totalSize;
        task.downloadedBytes = this.downloadedBytes;
        task.url = this.url;
        task.status = this.status;
        task.title = this.title;

        task.finished = this.finished;

        // Spaces in the file name are replaced only when neither the file nor its temp file
        // exists, so an existing download keeps the path it was saved under.
        File file = new File(filePath);
        File tempFile = new File(filePath + ".tmp");

        if (!file.exists() && !tempFile.exists()) {
            if (file.getName().indexOf(" ") >= 0) {
                String newName = file.getName().replaceAll(" ", "_");
                filePath = filePath.replace(file.getName(), newName);
            }
            task.filePath = this.filePath;
        } else {
            task.filePath = this.filePath;
        }
        return task;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /** 资源标识“id&versionCode&”，即任务标题 */
    public final void setResourceId(String resourceId) {
        setTitle(resourceId);
    }

    /** 同 {@link #setResourceId} */
    public final void setTag(String tag) {
        setTitle(tag);
    }

    /** 显示用的应用名，存在 packageName 中 */
    public final void setName(String name) {
        setPackageName(name);
    }

    public final void setFilePath(String filePath) {
        File file = new File(filePath);
        File tempFile = new File(filePath + ".tmp");
        // For a new download, a path ending in "my app.apk" becomes "my_app.apk". A path whose
        // file or temp file already exists keeps its spaces.
        if (!file.exists() && !tempFile.exists()) {
            if (file.getName().indexOf(" ") >= 0) {
                String newName = file.getName().replaceAll(" ", "_");
                filePath = filePath.replace(file.getName(), newName);
                file = new File(filePath);
            }
        }
        this.filePath = filePath;
        // The finished file takes precedence over the temp file, so when both exist
        // downloadedBytes is the size of the finished file.
        if (file.exists()) {
            downloadedBytes = file.length();
        } else if (tempFile.exists()) {
            downloadedBytes = tempFile.length();
        } else {
            downloadedBytes = 0;
        }
    }
}
