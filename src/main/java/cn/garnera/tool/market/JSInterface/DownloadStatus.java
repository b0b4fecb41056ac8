/*
 * Status strings that GetResourceInfo puts in the "status" field of each entry it returns to the
 * page, so the page must compare against these exact lowercase values.
 */
package cn.garnera.tool.market.JSInterface;

public final class DownloadStatus {
    public static final String RUNNING = "running";
    public static final String RESUME = "resume";
    public static final String PAUSE = "pause";
    public static final String CANCEL = "cancel";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    public static final String OPEN = "open";
    public static final String UPDATE = "update";
    public static final String INSTALLING = "installing";
}
