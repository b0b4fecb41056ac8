/*
 * Shared string constants for the market app: named keys, directory paths and names, and fixed
 * identifiers. All are compile-time constants, so Java inlines them into the classes that use
 * them, and a changed value only takes effect where those classes are recompiled.
 */
package cn.garnera.tool.market;

public final class MarketConstants {

    public static final String OPEN_ACTION = "open";

    public static final String RED_DOT_KEY = "red_dot";
    public static final String RED_DOT_HOME_KEY = "red_dot_home";
    public static final String RED_DOT_ACTIVE_KEY = "red_dot_active";
    public static final String HOME_UPDATE_TIME_KEY = "home_update_time";

    public static final String SIGN_VERSION = "2017hb";
    /**
     * Paths start and end with '/', so each nests under the previous one by plain concatenation:
     * DOWNLOAD_DIR is "/brightlane/newmarket/download/" and CRASH_DIR is
     * "/brightlane/newmarket/crash/", and a file name can be appended directly.
     */
    public static final String ROOT_DIR = "/brightlane/";
    public static final String NEW_MARKET_DIR = ROOT_DIR + "newmarket/";
    public static final String DOWNLOAD_DIR = NEW_MARKET_DIR + "download/";
    public static final String CRASH_DIR = NEW_MARKET_DIR + "crash/";
    public static final String CLIENT_UPDATE_TAG = "ClientUpdate";
    public static final String CHANNEL_ID = "16";

    public static final String LAST_MEMORY_OPTIMIZE_TIME_KEY = "last_memory_optimize_time";
    /**
     * These directory names carry no slashes, unlike the paths above, so callers must join them to
     * a parent themselves.
     */
    public static final String IMAGE_CACHE_DIR = "image_cache";
    public static final String APP_CACHE_DIR = "app_cache";
    public static final String CONFIG_DIR = "config";
    public static final String CONFIG_NAME = "config";
    public static final String FIRST_OPEN_KEY = "first_open";
    public static final String FIRST_CREATE_SHORTCUT_KEY = "first_create_shortcut";
    public static final String FIRST_CREATE_QCLEAN_SHORTCUT_KEY = "first_create_qclean_shortcut";
    public static final String FIRST_CREATE_HONGBAO_SHORTCUT_KEY = "first_create_hongbao_shortcut";
    public static final String HOME_CHECK_UPDATE_TIME_KEY = "home_check_update_time";
    public static final String SLIDE_BACK_TIP_KEY = "slide_back_tip";
    public static final String POST_OPEN_DAY_KEY = "post_open_day";
    public static final String MY_GAME_CREATE_TIME_KEY = "my_game_create_time";
    public static final String AUTO_INSTALL_NUMBER_KEY = "auto_install_number";
    public static final String AD_CACHE_DIR = "ad_cache";
    public static final String ADD_FAVORITES_KEY = "add_favorites";
    /**
     * The constant's name and its string value are worded differently; code that reads the stored
     * value sees only the string.
     */
    public static final String LAST_HOME_RECOMMEND_DATE_KEY = "lastest_date_to_show_home_recommend";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WXIN_CONFIG_KEY = "wxin_config";
    public static final String VOICE_DIR = "voice";
}
