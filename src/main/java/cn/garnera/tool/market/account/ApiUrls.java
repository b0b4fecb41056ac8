/*
 * Builds the market client's server request URLs as strings and makes no network calls itself.
 * Paged list builders turn a zero-based page and a page size into offset and limit query
 * parameters. They pass these, with the base path, to HttpUtils.addArgs, and most also add the
 * installed version code as client_version_code. Fixed endpoints are plain concatenations onto
 * API_HOST, while a few URLs are written out in full on other hosts. Every member is static, so
 * the class is never instantiated and holds no mutable state.
 */
package cn.garnera.tool.market.account;

import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.account.UserInfo;

import java.util.HashMap;

/**
 * URL配置
 */
public final class ApiUrls {

    /**
     * 列表、查询的展示条数
     */
    public final static int PAGE_SIZE = 20;

    /**
     * Base of every relative path below; changing it moves all endpoints except the suggest,
     * version-check, hot-words and feedback URLs, which carry their own hosts.
     */
    public final static String API_HOST = "http://api.market.example";


    private static String getRandSearchUrl() {
        return API_HOST + "/search/rand";
    }


    /**
     * @param page  页码
     * @param limit 分页大小
     * @return url
     */
    private static String buildStartUrl(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        // Offset is the index of the first item, page times limit, so pages count from zero: page
        // 0 gives 0, and page 2 with limit 20 gives 40. Every paged builder here computes it the
        // same way.
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        // Sent as a decimal string; the news, topics and cards builders leave this parameter out.
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST
                + "/start", params);
    }


    private static String getPopUrl() {
        return API_HOST + "/pop";
    }

    private static String getCategoryUrl(int type) {
        // 类型2为游戏分类
        if (type == 2) {
            return API_HOST + "/cate/game";
        } else {
            // Any type other than 2, including 0 or a negative value, falls through to the app
            // categories.
            return API_HOST + "/cate/app";
        }
    }

    public static String getCategoryTreeUrl(int type) {
        // 类型2为游戏分类
        if (type == 2) {
            return API_HOST + "/cate/game_tree";
        } else {
            // Same rule as getCategoryUrl, where only 2 selects games, so both methods must change
            // together if another type is added.
            return API_HOST + "/cate/app_tree";
        }
    }

    /**
     * 排行榜
     * @param page  页码
     * @param limit 分页大小
     * @return 游戏排行榜相关接口
     */
    private static String buildRankGameUrl(int page, int limit){
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/rank/game", params);
    }

    /**
     * 排行榜
     * @param page  页码
     * @param limit 分页大小
     * @return 应用排行榜相关接口
     */
    private static String buildRankAppUrl(int page, int limit){
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/rank/app", params);
    }
    /**
     * 精品推荐
     * @param page  页码
     * @param limit 分页大小
     * @return 精品应用相关接口
     */
    private static String buildBestAppUrl(int page, int limit){
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/best/app", params);
    }
    /**
     * 精品推荐
     * @param page  页码
     * @param limit 分页大小
     * @return 精品游戏相关接口
     */
    private static String buildBestGameUrl(int page, int limit){
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/best/game", params);
    }

    /**
     * 热门卡片
     * @param sessionId 可为null
     */
    private static String buildHotCardsUrl(String sessionId, int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        // Several lists share the cards path, and type picks between them: hot here, while the new
        // and exclusive builders send new and exclusive to the same path.
        params.put("type", "hot");
        // isEmpty is true for null and for an empty string, so a missing session omits the
        // parameter instead of sending an empty value.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        return HttpUtils.addArgs(API_HOST + "/cards", params);
    }

    /**
     * 精品推荐--所有应用
     * @param page 页码
     */
    public static String buildBestAllUrl(int page) {
        HashMap<String, String> params = new HashMap<>();
        // The page size here is fixed at PAGE_SIZE, so page 1 always starts at offset 20 whatever
        // the caller's list uses.
        params.put("offset", page * PAGE_SIZE + "");
        params.put("limit", PAGE_SIZE + "");
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST
                + "/best/all", params);
    }

    /**
     * @param sessionId 可为null
     */
    private static String buildNewCardsUrl(String sessionId, int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        // Differs from the hot and exclusive builders only in this type value; the three must stay
        // in step if the cards parameters change.
        params.put("type", "new");
        if (!TextUtils.isEmpty(sessionId)){
            params.put("sessionId",sessionId);
        }
        return HttpUtils.addArgs(API_HOST + "/cards", params);
    }

    /**
     * @param sessionId 可为null
     */
    private static String buildExclusiveCardsUrl(String sessionId, int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("type", "exclusive");
        if (!TextUtils.isEmpty(sessionId)){
            params.put("sessionId",sessionId);
        }
        return HttpUtils.addArgs(API_HOST + "/cards", params);
    }

    private static String buildStartComingUrl(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/start/coming", params);
    }

    private static String buildStartOpenUrl(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/start/open", params);
    }

    private static String buildNewsListsUrl(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        // Unlike the app lists, news and topics requests carry only offset and limit.
        return HttpUtils.addArgs(API_HOST + "/news/lists", params);
    }


    private static String getNewsBannersUrl() {
        return API_HOST+"/news/banners";
    }

    private static String getUpdateUrl() {
        return API_HOST+"/update";
    }

    private static String getUpdateTimeUrl() {
        return API_HOST+"/update_time";
    }

    private static String buildTopicsListsUrl(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        return HttpUtils.addArgs(API_HOST + "/topics/lists", params);
    }

    private static String buildTopicsActivUrl(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", page * limit + "");
        params.put("limit", String.valueOf(limit));
        return HttpUtils.addArgs(API_HOST + "/topics/activ", params);
    }

    private static String getTopicsAdListUrl() {
        return API_HOST + "/topics/adlist";
    }

    private static String buildSuggestUrl(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        // The keyword is put in unchanged; this method does no escaping of its own.
        params.put("s", keyword);
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        // Suggestions come from a separate host written in full, so changing API_HOST does not
        // affect this URL.
        return HttpUtils.addArgs("http://tsapp.market.example/su",params);
    }

    /**
     * @param page 页码
     */
    private static String buildSearchUrl(String keyword, int page) {
        HashMap<String,String> params = new HashMap<String,String>();
        // Search pages are fixed at PAGE_SIZE; page 3 requests items starting at offset 60.
        params.put("offset", page * PAGE_SIZE + "");
        params.put("limit", "" + PAGE_SIZE);
        params.put("q", keyword);
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        return HttpUtils.addArgs(API_HOST + "/search",params);
    }

    private static String getSearchWordsUrl(){
        return API_HOST + "/search/words";
    }

    private static String buildDetailUrl(String docId) {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("id", docId);
        params.put("client_version_code", AppUtils.getVersionCode() + "");
        // The session id is added only when a user is logged in; with no user, the detail request
        // carries just id and version.
        UserInfo currentUser = AppContext.getInstance().getUserInfo();
        if (null != currentUser) {
            params.put("sessionId", currentUser.getSessionId());
        }
        return HttpUtils.addArgs(API_HOST + "/detail",params);
    }

    private static String getCheckVersionUrl() {
        return "http://fb.market.example/index.php?m=inter&a=check_version&appid=16";
    }

    private static String getHotWordsUrl(){
        return "http://search.market.example/suggest.php?key=itools_android_search&action=hot_words";
    }

    public static String getLikeUrl(int docId){
        // The numeric id becomes a path segment: an id of 15 gives API_HOST followed by /like/15.
        return API_HOST + "/like/" + docId;
    }

    /**
     * 意见反馈
     */
    private static String getFeedbackUrl() {
        return "http://fb.market.example/index.php?m=inter&a=add_feedback";
    }
}
