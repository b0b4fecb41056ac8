/*
 * Holds the state of one download and performs it. start clears the flags of a previous attempt
 * and posts PENDING, then runs download on a background thread. download streams the HTTP body
 * into a ".tmp" file next to filePath and resumes from that file's current length with a Range
 * request. Start, progress, stop, failure and completion are posted as DownloadEvent objects on
 * the default EventBus, so subscribers read this task's fields from other threads; this is why the
 * flags are volatile. pause and cancel only set flags, which the read loop and the finally block
 * check after the next read returns.
 */
package cn.garnera.tool.market.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.garnera.lib.appbase.BufferSizes;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.HttpHelper;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.tool.market.utils.database.pojo.Download;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 下载任务基类。
 *
 * <p>
 *     Note：必须使用{@link DownloadTaskBuilder}构建。
 * </p>
 */
public class DownloadTask {

    /**
     * 下载文件的保存路径
     */
    String filePath;

    /**
     * 下载进行中，每隔990ms更新一次下载速度
     */
    private static final int UPDATE_SPEED_INTERVAL = 990;
    /**
     * Set by the builder; its setName stores the display name of the app here.
     */
    String packageName;
    /**
     * 下载URL地址
     */
    String url;
    /**
     * 显示用名称（用户看到的）
     */
    String title;

    /**
     * 下载任务id
     */
    long taskId;

    /**
     * 已经下载的数据大小（单位：bytes）
     */
    long downloadedBytes = 0;

    /**
     * 文件总大小
     */
    long totalSize = 0;

    /**
     * 任务的状态，取值见{@link TaskState}
     */
    int status = TaskState.IDLE;

    /**
     * 记值在下载过程中是否能够断点续传
     */
    private boolean resumable = false;

    /**
     * 标识是否下载中
     */
    private volatile boolean running = false;
    /**
     * Set by pause and cleared by start. The read loop stops once paused is true and running is
     * false.
     */
    private volatile boolean paused = false;
    /**
     * Set by cancel and never cleared in this class. A cancelled task is never renamed into place
     * and never reported as failed.
     */
    private volatile boolean cancelled = false;

    /**
     * 下载失败标志位
     */
    private volatile boolean failed = false;

    /**
     * 标识任务是否正在队列中（包括等待和正在下载）
     */
    private volatile boolean downloading = false;

    /**
     * 标识任务是否已经完成
     */
    volatile boolean finished = false;

    /**
     * 上一次下载的大小，用于计算下载速度
     */
    private long lastBytes;

    /**
     * 当前的下载速度（字节/秒）
     */
    private long speed;

    /**
     * 下载失败的原因
     */
    private int failReason;

    /**
     * Not public, so tasks are created through DownloadTaskBuilder, which fills the
     * package-private fields directly.
     */
    protected DownloadTask() {
    }

    private void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Only sets flags. download notices them after its current read returns, then disconnects and
     * posts STOPPED.
     */
    final void pause() {
        paused = true;
        running = false;
    }

    /**
     * 在下载任务完成时的一些额外操作，比如安装apk等，开发者按需覆写。
     */
    public void onComplete() {}

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    @Deprecated
    void loadFromValues(ContentValues values) {
    }
    @Deprecated
    void loadFromCursor(Cursor cursor) {
    }

    public void onBind(Download download) {
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public void onUnbind(Download download) {
    }

    /**
     * 下载指定URL到临时文件（已有临时文件时断点续传），下载完整后重命名为目标文件。
     *
     * @return 下载是否因暂停而中止
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected final boolean download(String url) {

        // Set before any network work so that isDownloading reports an active attempt. Every exit
        // path below clears it again.
        downloading = true;

        // 重置下载速度
        speed = 0;

        HttpURLConnection connection = null;
        InputStream inputStream = null;

        byte[] buffer = null;

        //用于存取文件。
        RandomAccessFile randomAccessFile = null;

        // The resume offset is the size of the existing temp file. For example, a 300000-byte .tmp
        // gives offset 300000, while a missing file has length 0 and the download starts from
        // scratch.
        File file = new File(filePath + ".tmp");
        long fileSize = file.length();
        long offset = 0L;
        if (fileSize > 0) {
            offset = fileSize;
        }
        try {
            this.url = url;

            HttpHelper.init();
            connection = HttpHelper.openGet(url);
            // Asks only for the missing tail. With totalSize 1000000 and 300000 bytes on disk the
            // header is bytes=300000-999999; without a known total the range is left open-ended.
            if (offset > 0) {
                connection.addRequestProperty("Range", totalSize > 0 ? String.format("bytes=%d-%d", file.length(), totalSize - 1)
                        : String.format("bytes=%d-", file.length()));
            }
            connection.connect();
            int code = connection.getResponseCode();
            // Any status other than 200 or 206 fails the attempt before the temp file is opened,
            // so the partial data already on disk stays untouched.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                AppLogger.error("error: "+code);
                failed = true;
                downloading = false; // 先于事件: 订阅者据此显示失败状态
                EventBus.getDefault().post(new DownloadEvent(DownloadState.FAILED, this));
                return false;
            }

            long contentLength = connection.getContentLength();

            randomAccessFile = new RandomAccessFile(file, "rw");

            // A 200 means the server sent the whole file instead of the requested range, so the
            // temp file is truncated and counting restarts at zero.
            if (code == HttpURLConnection.HTTP_OK) {
                // 服务器没有给出长度时为 -1，读到流结束为止
                totalSize = contentLength;
                randomAccessFile.setLength(0);
                offset = 0;
            } else {
                // A 206 appends after the existing data. The total is derived only when it is not
                // already known, e.g. 300000 bytes on disk plus a Content-Length of 700000 gives
                // 1000000.
                randomAccessFile.seek(file.length());
                if (totalSize <= 0) { // 总长未曾记下（如重启前尚未保存）：已有部分 + 本次长度
                    totalSize = contentLength < 0 ? -1 : offset + contentLength;
                }
            }

            EventBus.getDefault().post(new DownloadEvent(DownloadState.STARTED, this));

            inputStream = connection.getInputStream();
            buffer = BufferSizes.smallCache.obtain(4096);

            // Counting starts from the resume offset, so getProgress includes bytes written by
            // earlier attempts.
            downloadedBytes = offset;
            long intervalStartTime = System.currentTimeMillis();
            while (true) {
                int len = inputStream.read(buffer);
                // Stops at end of stream or once a known total is reached. With an unknown total
                // (-1) only end of stream stops the loop, and the total then becomes the number of
                // bytes counted.
                if (len == -1 || (totalSize >= 0 && downloadedBytes >= totalSize)) {
                    if (len == -1 && totalSize < 0) {
                        totalSize = downloadedBytes;
                    }
                    File f = new File(filePath + ".tmp");
                    long l = f.length();
                    if (l == totalSize && !cancelled && totalSize > 0) {
                        IoUtils.closeQuietly(randomAccessFile);
                        randomAccessFile = null;
                        IoUtils.closeQuietly(inputStream);
                        inputStream = null;
                    }
                    break;
                }
                if (len > 0) {
                    if (totalSize >= 0 && downloadedBytes > totalSize) {
                        randomAccessFile.write(buffer, 0, (int) (totalSize - (downloadedBytes - len)));
                    } else {
                        randomAccessFile.write(buffer, 0, len);
                    }
                    downloadedBytes += len;
                    long intervalTime = System.currentTimeMillis() - intervalStartTime;
                    // Speed is the bytes received since the last sample, scaled to one second. For
                    // example, 1500000 bytes over 1000 ms gives 1500000 B/s, and PROGRESS is
                    // posted at most about once per interval.
                    if (intervalTime >= UPDATE_SPEED_INTERVAL) {
                        speed = (downloadedBytes - lastBytes) * 1000 / intervalTime;
                        lastBytes = downloadedBytes;
                        // 更新UI
                        EventBus.getDefault().post(new DownloadEvent(DownloadState.PROGRESS, this));
                        intervalStartTime = System.currentTimeMillis();
                    }
                }
                // Reading continues unless paused is true and running is false. Disconnecting here
                // lets the finally block report STOPPED.
                if (running || !paused) {
                    continue;
                } else {
                    if (connection != null) {
                        connection.disconnect();
                        connection = null;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception after pause or cancel, or after the final file is already complete, is
            // not treated as a failure. Other exceptions post FAILED, and NO_SPACE is chosen only
            // when the exception message matches exactly.
            if (!paused && !isComplete() && !cancelled) {
                failed = true;
                if ("write failed: ENOSPC (No space left on device)".equals(e.getMessage())) {
                    failReason = FailReason.NO_SPACE;
                } else {
                    failReason = FailReason.OTHER;
                }
                downloading = false;
                EventBus.getDefault().post(new DownloadEvent(DownloadState.FAILED, this));
            }
        } finally {
            // Runs on every exit path, including the early return for a bad response code.
            BufferSizes.smallCache.recycle(buffer);
            IoUtils.closeQuietly(randomAccessFile);
            IoUtils.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }

            // Completion depends only on the temp file length matching a positive totalSize, so an
            // unknown or zero total never completes. finished and COMPLETED are set even when the
            // rename fails; only onComplete is skipped in that case.
            File f = new File(filePath + ".tmp");
            long l = f.length();
            if (l == totalSize && !cancelled && totalSize > 0) {
                boolean renamed = file.renameTo(new File(filePath));
                if (renamed) {
                    onComplete();
                } else {
                    AppLogger.warn(DownloadManager.class.getSimpleName(), "rename file fail");
                }
                failed = false;
                finished = true;
                EventBus.getDefault().post(new DownloadEvent(DownloadState.COMPLETED, this));
            }
            downloading = false;
            // A return from the finally block replaces any earlier return value. A paused,
            // unfinished task therefore always reports true.
            if (!finished && paused) {
                EventBus.getDefault().post(new DownloadEvent(DownloadState.STOPPED, this));
                return true;
            }
            // 连接提前断开、数据不完整：按失败处理，让管理器腾出下载位置
            if (!finished && !failed && !cancelled) {
                failed = true;
                failReason = FailReason.OTHER;
                EventBus.getDefault().post(new DownloadEvent(DownloadState.FAILED, this));
            }
        }
        return false;
    }

    /**
     * Clears every flag of a previous attempt except cancelled, posts PENDING, and hands the task
     * to a background thread through DownloadRunnable.
     */
    final void start() {
        downloading = true;
        paused = false;
        running = false;
        failed = false;

        EventBus.getDefault().post(new DownloadEvent(DownloadState.PENDING, this));
        ThreadHelper.runInBackground(new DownloadRunnable(this));
    }

    public final String getTitle() {
        // Falls back to the URL when no title was set.
        return TextUtils.isEmpty(title) ? url : title;
    }

    public final String getUrl() {
        return url;
    }

    public final long getDownloadedBytes() {
        return downloadedBytes;
    }

    public final float getProgress() {
        // Returns 0 for a zero total; otherwise it returns the fraction of totalSize written so
        // far, e.g. 250000 of 1000000 gives 0.25.
        return totalSize == 0 ? 0.0f : (float) downloadedBytes / (float) totalSize;
    }

    /**
     * 当前的下载速度（字节/秒）
     */
    public final long getSpeed() {
        return speed;
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final int getStatus() {
        return status;
    }

    public final long getTaskId() {
        return taskId;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final boolean isFailed() {
        return failed;
    }

    public final int getFailReason() {
        return failReason;
    }

    public final boolean isDownloading() {
        return downloading;
    }

    /**
     * 判断该下载任务是否已经下载完成
     *
     * @return 是否完成
     */
    public final boolean isComplete() {
        File file = new File(filePath);
        // Checks the final file, not the temp file, and requires a positive recorded total.
        return file.exists() && file.length() == totalSize && totalSize > 0;
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * 记值在下载过程中是否能够断点续传
     */
    public boolean isResumable() {
        return resumable;
    }

    /**
     * 标识是否下载中
     *
     * @return 是否下载
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * While running is true the read loop ignores paused, but pause itself sets running back to
     * false.
     */
    final void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Only sets a flag. The read loop does not check it, so reading goes on until the stream ends,
     * fails or is paused, and the finally block then skips both renaming and failure reporting.
     */
    final void cancel() {
        cancelled = true;
    }

    /**
     * 删除下载的文件
     */
    final void deleteFiles() {
        // Removes both the finished file and the partial temp file. The delete results are not
        // checked, so a missing file is simply passed over.
        new File(filePath).delete();
        new File(filePath + ".tmp").delete();
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
