package cn.garnera.tool.market.download;

/**
 * 下载选项。
 */
public final class DownloadOptions {

    /** 新建任务的文件类型，0 表示 apk */
    public static int fileType = 0;

    private DownloadOptions() {
    }
}
