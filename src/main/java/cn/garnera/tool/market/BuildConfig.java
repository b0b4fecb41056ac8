package cn.garnera.tool.market;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.garnera.tool.market";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 11900;
    public static final String VERSION_NAME = "1.1.9";
    public static final boolean TEST_MODE = false;
    public static final int INTERNAL_VERSION = 31;
}
