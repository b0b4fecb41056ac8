/*
 * Helpers for QQ's OAuth 2.0 login. buildAuthorizeUrl makes the page where the user grants access,
 * and requestAccessToken trades the returned code for a token. fetchOpenId maps that token to an
 * open id, and fetchUserNickname needs the token, app id and open id together. The fetch methods
 * return their results directly from synchronous HTTP calls and return null on any failure.
 */
package cn.garnera.tool.market.account;

import android.net.Uri;
import android.text.TextUtils;

import cn.garnera.lib.net.HttpClient;
import cn.garnera.lib.net.http.HttpResponse;
import cn.garnera.lib.util.JsonUtils;
import cn.garnera.tool.market.entity.account.QQUserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ授权辅助类
 */
public final class QqOAuth {

    public static final String AUTHORIZE_URL = "https://graph.qq.com/oauth2.0/authorize";

    /**
     * Splits a form-encoded string on & and then on =, and returns the first value whose name
     * equals key, or null. A pair that does not split into exactly two parts is skipped, such as a
     * bare name, a name with an empty value, or a value containing =. Values are not URL-decoded.
     * Example: access_token=abc&expires_in=60 with key access_token yields abc.
     */
    public static String getQueryParam(String param, String key) {
        String[] pairs = param.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] split = pairs[i].split("=");
            if (split.length == 2 && split[0].equals(key)) {
                return split[1];
            }
        }
        return null;
    }

    public static String fetchOpenId(String accessToken) {
        String url = String.format("https://graph.qq.com/oauth2.0/me?access_token=%s", accessToken);
        HttpResponse response =
                HttpClient.getInstance().get(url);
        // Only a successful 200 response with a non-empty body is parsed; anything else falls
        // through to return null.
        if (response.isSuccess() && response.statusCode == 200
                && !TextUtils.isEmpty((CharSequence) response.body)) {
            int start = ((String) response.body).indexOf('{');
            int end = ((String) response.body).lastIndexOf('}');
            String jsonpCallback = (String) response.body;
            // The slice is taken only when the first { is past index 0 and the last } is not the
            // final character; otherwise the whole body is parsed as it stands.
            if (start > 0 && end > 0 && (end > start) && (end + 1 < ((String) response.body).length())) {
                jsonpCallback = ((String) response.body).substring(start - 1, end + 1);
            }

            try {
                JSONObject result = new JSONObject(jsonpCallback);
                // optString returns an empty string, not null, when openid is absent, so callers
                // can receive either.
                return result.optString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String fetchUserNickname(String accessToken, String appId, String openId) {
        String url = String.format("https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s", accessToken, appId, openId);
        HttpResponse response =
                HttpClient.getInstance().get(url);
        if (response.isSuccess() && response.statusCode == 200
                && !TextUtils.isEmpty((CharSequence) response.body)) {
            // test json object
            try {
                JsonUtils.fromJson((String) response.body, QQUserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject result = new JSONObject((String) response.body);
                // As with the open id, a missing nickname field yields an empty string rather than
                // null.
                return result.optString("nickname");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String requestAccessToken(String appId, String appKey, String authorizationCode, String callbackUrl) {
        HashMap<String, String> postBody = new HashMap<>();
        postBody.put("grant_type", "authorization_code");
        postBody.put("client_id", appId);
        postBody.put("client_secret", appKey);
        postBody.put("code", authorizationCode);
        postBody.put("redirect_uri", callbackUrl);

        String requestUrl = "https://graph.qq.com/oauth2.0/token";
        // The token endpoint's reply is read as a form-encoded string, not JSON; a null reply from
        // postForm leaves the token null.
        String result = AccountApi.postForm(requestUrl, postBody);
        String accessToken = null;
        if (result != null) {
            accessToken = getQueryParam(result, "access_token");
        }
        return accessToken;
    }

    public static String buildAuthorizeUrl(String appId, String redirectUri, String state) {
        // Only redirectUri is URI-encoded; appId and state are inserted unchanged, so they must
        // already be fit for a query string.
        return String.format("%s?response_type=code&client_id=%s&redirect_uri=%s&state=%s&display=mobile", AUTHORIZE_URL, appId, Uri.encode(redirectUri), state);
    }
}
