package cn.garnera.tool.market.cleaner;

/**
 * 程序状态
 */
public final class AppStatus {
    // 程序/进程显示名
    public String label;

    // 程序/进程是否启用
    public boolean enabled;

}
