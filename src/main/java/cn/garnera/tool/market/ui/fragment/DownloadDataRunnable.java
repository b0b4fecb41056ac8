/*
 * Task that may run on any thread. It only posts a DownloadAdapterSetter to the UI thread through
 * ThreadHelper, because the setter touches views; the fragment field is what that setter reads and
 * fills.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.appbase.ThreadHelper;

/**
 * 显示下载数据的显示任务.
 */
final class DownloadDataRunnable implements Runnable {

    /**
     * The fragment.
     */
    final DownloadFragment fragment;

    /**
     * Instantiates a new download data runnable.
     *
     * @param download
     *            the download
     */
    DownloadDataRunnable(DownloadFragment download) {
        this.fragment = download;
    }

    @Override
    public final void run() {
        ThreadHelper.postToUiThread(new DownloadAdapterSetter(this));
    }
}
