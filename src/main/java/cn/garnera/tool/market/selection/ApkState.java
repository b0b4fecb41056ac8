package cn.garnera.tool.market.selection;

/**
 * 扫描到的 apk 文件与已安装版本的比较结果，见{@link PackageItem#state}。
 */
public final class ApkState {

    /** 无法解析的 apk */
    public static final int UNPARSABLE = 0;
    /** 文件版本比已安装的新，可升级 */
    public static final int NEWER_VERSION = 1;
    /** 与已安装的版本相同 */
    public static final int INSTALLED = 2;
    /** 已安装的版本比文件新 */
    public static final int OLDER_VERSION = 3;
    /** 未安装 */
    public static final int NOT_INSTALLED = 4;

    private ApkState() {
    }
}
