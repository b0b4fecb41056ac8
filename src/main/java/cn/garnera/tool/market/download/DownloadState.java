package cn.garnera.tool.market.download;

/**
 * 下载事件类型，{@link DownloadEvent#getType()}的取值。
 * <p>
 * 同一状态在不同界面里有不同的叫法，别名与原名取同一个值，可直接用{@code ==}比较。
 * </p>
 */
public final class DownloadState {

    /** 任务已交给下载线程，尚未连接 */
    public static final int PENDING = 1;
    /** 已连接，开始接收数据 */
    public static final int STARTED = 2;
    /** 下载中，每秒左右一次 */
    public static final int PROGRESS = 3;
    /** 下载完成 */
    public static final int COMPLETED = 4;
    /** 排队中的任务被暂停 */
    public static final int PAUSED = 5;
    /** 下载线程因暂停或删除而停止 */
    public static final int STOPPED = 6;
    /** 下载失败 */
    public static final int FAILED = 7;
    /** 任务已加入下载列表 */
    public static final int ADDED = 8;
    /** 任务在排队等待 */
    public static final int WAITING = 9;
    /** 任务及其文件已删除 */
    public static final int REMOVED = 10;

    public static final int START = STARTED;
    public static final int RESUMED = PROGRESS;
    public static final int COMPLETE = COMPLETED;
    public static final int SUCCESS = COMPLETED;
    public static final int PAUSE = PAUSED;
    public static final int STOP = STOPPED;
    public static final int DELETED = REMOVED;
    /** 删除后按安装状态重新显示 */
    public static final int INSTALL = REMOVED;

    private DownloadState() {
    }
}
