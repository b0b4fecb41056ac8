package cn.garnera.tool.market;

/**
 * 安装流程的类型
 */
public final class InstallType {

    /** 很快就完成了安装 */
    public static final String QUICK_INSTALL = "quick_install";

    /** 系统的弹出安装界面出现并且安装成功 */
    public static final String POP_INSTALL = "pop_install";

    /** 没有出现安装界面就安装成功 */
    public static final String AUTO_INSTALL = "auto_install";
}
