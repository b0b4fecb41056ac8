/*
 * Runs one task's download on a background thread by calling the task's download with the URL
 * already stored on that task.
 */
package cn.garnera.tool.market.download;

/**
 * 用于在后台线程执行下载的Runnable。
 */
final class DownloadRunnable implements Runnable {

    final DownloadTask task;

    DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.download(task.url);
    }
}
