/*
 * Client for the account service. Each public method puts its arguments into a string map, adds
 * device and app fields through addCommonParams, and posts the map as a UTF-8 url-encoded form
 * through postForm (postEncryptedForm for secure info). It then parses the JSON reply with Gson
 * into a ServerResponse described by one of the package's TypeToken subclasses.
 * RequestExecutor.execute hands back its Result directly, so every call blocks its caller until
 * the reply arrives. Nothing is kept between calls, and the session travels as a sessionId
 * argument each time. A network error, non-200 status, empty body or bad JSON ends as null (false
 * for pushFavorites), with the exception printed.
 */
package cn.garnera.tool.market.account;

import android.os.Build;
import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.http.response.Result;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.EncryptedFormRequest;
import cn.garnera.lib.net.request.MultipartRequest;
import cn.garnera.lib.net.request.StringRequest;
import cn.garnera.lib.net.request.TypedRequest;
import cn.garnera.lib.util.JsonUtils;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.Rc4Cipher;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.cleaner.StatusReporter;
import cn.garnera.tool.market.data.FavoritesPayload;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.PushRet;
import cn.garnera.tool.market.entity.account.SecureInfo;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UploadPicRet;
import cn.garnera.tool.market.entity.account.UserDetailInfo;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 账户相关API
 */
public final class AccountApi {
    private static void reserved(){}
    /**
     * Root of most account routes. getDetailUrl rewrites its scheme to http, while favorites push
     * and avatar upload post to other hosts instead.
     */
    private static final String BASE_URL = "https://account.example";

    /**
     * The forgot-password route is built on BASE_URL, so it follows any change to that root.
     */
    private static String getForgotUrl() {

        return AccountApi.BASE_URL + "/index.php?r=forgot/forgotway";
    }

    /**
     * sessionId is appended as-is with no URL encoding; a null sessionId becomes the text null in
     * the query by string concatenation.
     */
    private static String getFavoritesUrl(String sessionId) {
        return "http://market-api.example/favorites/get?sessionId=" + sessionId;
    }

    public static String getDetailUrl(String sessionId, String id) {
        StringBuilder sb = new StringBuilder();
        sb.append(AccountApi.BASE_URL.replace("https://", "http://") + "/index.php?r=packAndroid%2fdetail&id=").append(id);
        if (!TextUtils.isEmpty(sessionId))
            sb.append("&sessionId=").append(sessionId);
        return sb.toString();
    }

    /**
     * 获取登录用户信息
     */
    public static ServerResponse<UserDetailInfo> getUserInfo(String sessionId) {

        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        addCommonParams(params);


        // postForm returns null for every transport failure, non-200 status or empty body, so this
        // single null check covers all of them.
        result = postForm(
                AccountApi.BASE_URL
                        + "/index.php?r=user/userinfo", params);
        if (result != null) {
            // The TypeToken subclass keeps the full generic type ServerResponse<UserDetailInfo> at
            // runtime, which Gson needs to build the nested payload; a plain class literal would
            // lose the type argument.
            Type type = new UserInfoType().getType();
            try {
                // Malformed JSON throws here, is printed and falls through to the null return, so
                // a caller can't tell a parse failure from a network failure.
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Adds the device and app fields every form call carries. HashMap.put replaces existing keys,
     * so a caller key with the same name (from, model, sn and so on) is overwritten. Every caller
     * here invokes this after its own puts, so the common values win.
     */
    private static void addCommonParams(HashMap<String, String> params) {
        params.put("from", "android");
        params.put("device", "android");
        params.put("macaddr", AppUtils.getWifiMacAddress());
        params.put("model", Build.MODEL);
        params.put("channelid", AppContext.getChannel());
        // SDK level and version code become decimal strings through concatenation with the empty
        // string, e.g. 19 becomes "19".
        params.put("system_v", Build.VERSION.SDK_INT + "");
        params.put("self_v", AppUtils.getVersionCode() + "");
        params.put("sn", StatusReporter.getUid());
    }

    /**
     * Fetches one page of AppGiftEntity entries. The page number is sent as its decimal text, and
     * UserPackListType keeps the ArrayList element type for Gson.
     */
    public static ServerResponse<ArrayList<AppGiftEntity>> getUserPackList(
            String sessionId, int page) {
        String result;
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("page", "" + page);
        addCommonParams(params);
        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=packAndroid/userPackList",
                params);
        if (result != null) {
            Type type = new UserPackListType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike the other calls, this posts to the market host and reports a plain boolean instead of
     * a ServerResponse.
     */
    public static boolean pushFavorites(String sessionId, String favorites) {

        // A null or empty string is replaced with the Gson form of a fresh FavoritesPayload, so
        // the favorites field always holds JSON rather than being blank.
        if (TextUtils.isEmpty(favorites))
            favorites = new com.google.gson.Gson().toJson(new FavoritesPayload());

        // The whole payload is logged at warn level on every push.
        AppLogger.warn("push favorites: " + favorites);
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("favorites", favorites);
        addCommonParams(params);
        String result = postForm("http://market-api.example/favorites/push", params);

        if (result != null) {
            Type type = new PushFavoritesType().getType();
            try {
                // This ServerResponse is the market package's class, not the account one imported
                // above, matching what PushFavoritesType declares.
                cn.garnera.tool.market.entity.market.ServerResponse<PushRet> data = JsonUtils.fromJson(result,
                        type);
                // Only status 0 counts as success. A null parse result, any other status, a failed
                // post or a thrown parse error all end as false.
                return data != null && data.status == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * QQ登录
     */
    public static ServerResponse<LoginRet> qqLogin(String openid,
                                                   String access_token) {
        String result;

        HashMap<String, String> params = new HashMap<>();
        // The QQ openid and access token go out as given, next to the common fields, and the reply
        // is read as ServerResponse<LoginRet>.
        params.put("openid", openid);
        params.put("access_token", access_token);
        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=qquser/qqLoin",
                params);

        if (result != null) {
            Type type = new QqLoginType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 注册登录
     */
    private static ServerResponse<LoginRet> registerUser(String email,
                                                         String password) {
        String result;
        HashMap<String, String> params = new HashMap<>();
        params.put("user", email);
        params.put("password", password);
        // confirmPassword is filled from the same argument, so the two fields always match and
        // callers supply the password once. savePassword is sent as the text true.
        params.put("confirmPassword", password);
        params.put("savePassword", "true");
        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=user/register",
                params);

        if (result != null) {
            Type type = new RegisterLoginType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 退出登录
     */
    public static ServerResponse<Void> logout(String sessionId) {
        String result;
        HashMap<String, String> params = new HashMap<>();
        // Only the session and common fields are posted. The reply carries no payload, hence
        // ServerResponse<Void>.
        params.put("sessionId", sessionId);
        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=user/logout",
                params);


        if (result != null) {
            Type type = new LogoutType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 修改资料
     */
    public static ServerResponse<Void> editUser(
            String sessionId, String realName, String birthday, String sex, String contactEmail) {
        String result;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);

        // Each profile field is sent only when non-empty, under a bracketed info[...] key. An
        // empty or null argument drops that field from the form, so this call can't set a field to
        // blank.
        if (!TextUtils.isEmpty(birthday)) params.put("info[birthday]", birthday);
        if (!TextUtils.isEmpty(realName)) params.put("info[real_name]", realName);
        if (!TextUtils.isEmpty(sex)) params.put("info[sex]", sex);
        if (!TextUtils.isEmpty(contactEmail)) params.put("info[contact_email]", contactEmail);
        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=user/editUser",
                params);

        if (result != null) {
            Type type = new EditUserType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 上传头像
     */
    public static ServerResponse<UploadPicRet> uploadHead(
            String sessionId, String userName, File figureurl) {

        // Builds a multipart body holding the image file and posts it to the avatar host.
        // addCommonParams is not applied here, so none of the device fields are sent.
        MultipartRequest multipartRequest = new MultipartRequest();
        multipartRequest.addParam("userName", userName);
        multipartRequest.addFile("figureurl", figureurl);
        multipartRequest.addParam("sessionId", sessionId);

        Type type = new UploadHeadType().getType();
        // TypedRequest carries the Gson type itself, and result.data is cast straight to
        // ServerResponse<UploadPicRet> below instead of being parsed in this method.
        TypedRequest request = new TypedRequest(type);
        request.setUrl("https://avatar.example/user/interfaceHead");
        request.setBody(multipartRequest);
        request.setMethod("POST");
        // Nothing in this method catches exceptions, so anything execute throws reaches the caller
        // rather than turning into null.
        Result result = RequestExecutor.getInstance().execute(request);

        // Both isSuccess and an exact 200 status are needed; any other outcome returns null.
        if (result.isSuccess() && result.statusCode == 200) {
            return (ServerResponse<UploadPicRet>) result.data;
        }
        return null;
    }


    /**
     * Encodes the form the same way as postForm, but the reply body arrives as raw bytes. These
     * are RC4-decrypted with a fixed key before becoming text. Being private, it is called only by
     * getSecureInfo.
     */
    private static String postEncryptedForm(String url, HashMap<String, String> params) {

        EncryptedFormRequest request = new EncryptedFormRequest();

        request.setUrl(url);
        request.setMethod("POST");
        request.setFormContentType();
        List<BasicNameValuePair> list = new ArrayList<>();

        for (Map.Entry<String, String> param : params.entrySet()) {
            list.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        }

        try
        {
            // The UrlEncodedFormEntity constructor declares a charset exception. That, and any
            // failure in execute, the byte cast or decryption, is printed and ends in null.
            request.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            Result result = RequestExecutor.getInstance().execute(request);

            // Only a null body is rejected here; unlike postForm, an empty body still goes on to
            // decryption.
            if(result.isSuccess() && result.statusCode == 200 && result.data != null) {
                // 响应体为加密数据,需先解密
                byte [] decrypted = Rc4Cipher.rc4Crypt((byte[]) result.data, "abc123$%^".getBytes());
                // new String uses the platform default charset, not the UTF-8 used to encode the
                // request.
                return new String(decrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shared transport for every account call except uploadHead and getSecureInfo. It turns the
     * map into name/value pairs and posts them as a UTF-8 url-encoded body. Pair order follows
     * HashMap iteration, not the order in which keys were put.
     */
    public static String postForm(String url, HashMap<String, String> params) {


        StringRequest request = new StringRequest();
        request.setUrl(url);
        request.setMethod("POST");
        request.setFormContentType();
        List<BasicNameValuePair> list = new ArrayList<>();

        for (Map.Entry<String, String> param : params.entrySet()) {
            list.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        }

        try {
            request.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            Result result = RequestExecutor.getInstance().execute(request);
            // A body is returned only when the call succeeded, the status is exactly 200 and the
            // text is non-empty. Any other status and a blank reply all become null.
            if (result.isSuccess() && result.statusCode == 200 && !TextUtils.isEmpty((String) result.data)) {
                return (String) result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取账户安全信息
     */
    public static ServerResponse<SecureInfo> getSecureInfo(String sessionId) {

        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);

        addCommonParams(params);

        // This is the only call routed through postEncryptedForm, so its JSON is parsed from the
        // decrypted reply text.
        result = postEncryptedForm(
                AccountApi.BASE_URL + "/index.php?r=secureCenter/secureInfo",
                params);

        if (result != null) {
            Type type = new SecureInfoType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 修改密码
     *
     * @param sessionId      session标识
     * @param password       当前密码
     * @param newPassword    新密码
     */
    public static ServerResponse<Void> changePassword(String sessionId,
                                                      String password, String newPassword) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("password", password);
        params.put("newPassword", newPassword);
        // confirmNewPassword repeats newPassword, so the pair always matches; the current password
        // goes under the key password.
        params.put("confirmNewPassword", newPassword);

        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=user/password",
                params);
        if (result != null) {
            Type type = new ChangePasswordType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 绑定手机
     */
    public static ServerResponse<Void> bindTel(
            String sessionId, String tel, String code) {
        String result = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("tel", tel);
        params.put("code", code);

        addCommonParams(params);

        // Posts tel and code with the session. sendCode takes the same tel without a code.
        result = postForm(AccountApi.BASE_URL
                + "/index.php?r=secureCenter/bindTel", params);
        if (result != null) {
            Type type = new BindTelType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 手机号验证
     */
    public static ServerResponse<Void> sendCode(
            String sessionId, String tel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("tel", tel);

        addCommonParams(params);

        // The reply is held in post rather than result, but the null check and parsing match the
        // other form calls.
        String post = postForm(
                AccountApi.BASE_URL + "/index.php?r=secureCenter/sendCode",
                params);
        if (post != null) {
            Type type = new SendCodeType().getType();
            try {
                return JsonUtils.fromJson(post, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 手机号认证
     */
    public static ServerResponse<Void> verifyTel(
            String sessionId, String code) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Only the code is sent here, without any tel field.
        params.put("code", code);
        addCommonParams(params);
        result = postForm(AccountApi.BASE_URL
                + "/index.php?r=secureCenter/verifyTel", params);
        if (result != null) {
            Type type = new VerifyTelType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 密问验证
     */
    public static ServerResponse<Void> verifyQuestion(
            String sessionId, String question1, String answer1,
            String question2, String answer2) {
        String result = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Two question/answer pairs go out under numbered keys. setQuestion posts the identical
        // key set to a different route.
        params.put("question1", question1);
        params.put("answer1", answer1);
        params.put("question2", question2);
        params.put("answer2", answer2);

        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL
                        + "/index.php?r=secureCenter/verifyQuestion", params);
        if (result != null) {
            Type type = new VerifyQuestionType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置密问
     */
    public static ServerResponse<Void> setQuestion(
            String sessionId, String question1, String answer1,
            String question2, String answer2) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("question1", question1);
        params.put("answer1", answer1);
        params.put("question2", question2);
        params.put("answer2", answer2);

        addCommonParams(params);

        // Same form as verifyQuestion; only the route and the TypeToken subclass differ.
        result = postForm(AccountApi.BASE_URL
                + "/index.php?r=secureCenter/setQuestion", params);
        if (result != null) {
            Type type = new SetQuestionType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 确认是否登录
     */
    public static ServerResponse<Void> confirmLogin(
            String sessionId, String userName, String type) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("userName", userName);
        // The third argument, type, is posted under the key password.
        params.put("password", type);

        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=secureCenter/confirmLogin",
                params);
        if (result != null) {
            // This is named type2 because the parameter type is already in scope, and Java forbids
            // a local variable with the same name.
            Type type2 = new ConfirmLoginType().getType();
            try {
                return JsonUtils.fromJson(result, type2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 验证session是否过期
     */
    private static ServerResponse<Void> verifySession(
            String sessionId) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        // Only the session and common fields are sent, and the answer is read as a payload-less
        // ServerResponse<Void>.
        params.put("sessionId", sessionId);

        addCommonParams(params);

        result = postForm(AccountApi.BASE_URL
                + "/index.php?r=user/verifySession", params);
        if (result != null) {
            Type type = new VerifySessionType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 清除缓存
     */
    private static ServerResponse<Void> clearUserCache(
            String userName) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by userName alone, with no sessionId in the form.
        params.put("userName", userName);

        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=user/clearUserCache",
                params);
        if (result != null) {
            Type type = new ClearUserCacheType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * QQ新用户注册
     */
    public static ServerResponse<LoginRet> qqNewUserReg(String user,
                                                        String password, String openid, String access_token) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        // Sends account credentials together with the QQ openid and token. qqOldUserBind posts the
        // same four keys to its own route.
        params.put("user", user);
        params.put("password", password);
        params.put("openid", openid);
        params.put("access_token", access_token);
        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=qquser/qqNewUserReg",
                params);
        if (result != null) {
            Type type = new QqNewUserRegType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * QQ老用户绑定
     */
    public static ServerResponse<LoginRet> qqOldUserBind(
            String user, String password, String openid, String access_token) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("password", password);
        params.put("openid", openid);
        params.put("access_token", access_token);
        addCommonParams(params);

        // Differs from qqNewUserReg only in the route and the TypeToken subclass, which describes
        // the same ServerResponse<LoginRet>.
        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=qquser/qqOldUserBind",
                params);
        if (result != null) {
            Type type = new QqOldUserBindType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 用户登录
     */
    public static ServerResponse<LoginRet> login(
            String user, String password) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("password", password);
        // Only login adds device_id from AppUtils, on top of the macaddr and sn that
        // addCommonParams supplies.
        params.put("device_id", AppUtils.getDeviceId());
        params.put("savePassword", "true");
        addCommonParams(params);

        result = postForm(AccountApi.BASE_URL + "/index.php?r=user/login",
                params);
        if (result != null) {
            Type type = new LoginType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 用户注册
     */
    public static ServerResponse<LoginRet> register(
            String user, String password) {
        String result = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("password", password);
        // Same keys and route as registerUser, parsed with RegisterType instead of
        // RegisterLoginType; both describe ServerResponse<LoginRet>.
        params.put("confirmPassword", password);
        params.put("savePassword", "true");
        addCommonParams(params);

        result = postForm(
                AccountApi.BASE_URL + "/index.php?r=user/register",
                params);
        if (result != null) {
            Type type = new RegisterType().getType();
            try {
                return JsonUtils.fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
