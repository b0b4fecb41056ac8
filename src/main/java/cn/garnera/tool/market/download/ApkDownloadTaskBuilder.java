/*
 * Collects the four APK extra values before build and copies them onto the task that the base
 * builder creates. setIcon, setSelfRun and setCategory are aliases for extra1, extra3 and extra4.
 */
package cn.garnera.tool.market.download;

/**
 *  APK下载任务构造器
 */
public final class ApkDownloadTaskBuilder extends DownloadTaskBuilder {
    private String extra1;
    private String extra2;
    private int extra3;
    private String extra4;

    public ApkDownloadTaskBuilder() {

    }

    @Override
    public final DownloadTask build() {
        // The cast assumes the base build() creates an ApkDownloadTask for this builder; any other
        // task type throws ClassCastException here.
        ApkDownloadTask task = (ApkDownloadTask) super.build();
        task.setExtra1(extra1);
        task.setExtra2(extra2);
        task.setExtra3(extra3);
        task.setExtra4(extra4);
        return task;
    }

    public final void setExtra1(String extra) {
        this.extra1 = extra;
    }

    public final void setExtra2(String extra) {
        this.extra2 = extra;
    }

    public final void setExtra3(int extra) {
        this.extra3 = extra;
    }

    public final void setExtra4(String extra) {
        this.extra4 = extra;
    }

    /** 图标地址，即 extra1 */
    public final void setIcon(String icon) {
        setExtra1(icon);
    }

    /** 即 extra3 */
    public final void setSelfRun(int selfRun) {
        setExtra3(selfRun);
    }

    /** 下载来源，即 extra4 */
    public final void setCategory(String category) {
        setExtra4(category);
    }
}
