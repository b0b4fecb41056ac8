/* Stand-in for the app's account servers (account.example index.php?r=..., avatar.example, appuser.example), a plain
 * stand-in of the QQ sign-in service (graph.qq.com OAuth pages, token, me, get_user_info; its redirect to
 * u.appstore.example is caught by the app's web view, never loaded)
 * and of the SMS billing service (sms.appverse.example: unpaid unless a test sets VIP through stub.control).
 * Users, sessions, profiles, security questions, bound numbers, codes, QQ bindings and claimed gifts are kept while
 * the server runs. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.Catalogue.account;
import static stubs.server.Catalogue.str;

final class AccountApi implements StubServer.Handler {
    /** The RC4 key of the secure-info reply, as the app's protocol names it (AccountApi.postEncryptedForm). */
    private static final byte[] SECURE_KEY = "abc123$%^".getBytes(StandardCharsets.UTF_8);
    static final String[] QUESTIONS = {"请选择密保问题", "您出生的城市是？", "您母亲的姓名是？", "您养的第一只宠物叫什么？",
            "您小学班主任的姓名是？", "您最喜欢的一本书是？", "您的大学专业是？"};

    private final Catalogue data;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(10100);
    private final Map<String, String> qqCodes = new ConcurrentHashMap<>(); // code -> openid
    final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    AccountApi(Catalogue data) {
        this.data = data;
    }

    @Override
    public boolean handle(Exchange ex) {
        switch (ex.host) {
            case "graph.qq.com":
                return qq(ex);
            case "sms.appverse.example":
                return billing(ex);
            case "avatar.example":
                return ex.path.equals("/user/interfaceHead") && upload(ex);
            default:
                break;
        }
        if (!ex.path.equals("/index.php") && !ex.path.equals("/")) {
            return false;
        }
        String r = ex.param("r", "");
        if (r.equals("forgot/forgotway")) {
            ex.html(page("找回密码", "<p>请输入注册时绑定的手机号，我们将发送验证码帮您重置密码。</p>"
                    + "<form method=\"post\"><input name=\"tel\" placeholder=\"手机号\"/><button>下一步</button></form>"));
            return true;
        }
        if (r.equals("packAndroid/detail")) {
            giftPage(ex);
            return true;
        }
        String name = data.user(ex.param("sessionId"));
        JsonObject user = name == null ? null : data.users.get(name);
        boolean needsSession = r.startsWith("secureCenter/") || r.equals("user/userinfo") || r.equals("user/editUser")
                || r.equals("user/password") || r.startsWith("packAndroid/");
        if (needsSession && user == null) {
            reply(ex, r, account(false, -1, "登录已过期，请重新登录", JsonNull.INSTANCE));
            return true;
        }
        switch (r) {
            case "user/login": {
                JsonObject u = data.users.get(ex.param("user", ""));
                if (u == null) {
                    ex.json(account(false, 1, "用户不存在", JsonNull.INSTANCE));
                } else if (!ex.param("password", "").equals(str(u, "password"))) {
                    ex.json(account(false, 2, "密码错误", JsonNull.INSTANCE));
                } else {
                    ex.json(account(true, 0, "登录成功", login(u)));
                }
                break;
            }
            case "user/register":
            case "qquser/qqNewUserReg": {
                String error = register(ex.param("user", ""), ex.param("password", ""),
                        ex.param("confirmPassword", ex.param("password", "")));
                if (error == null && r.startsWith("qquser") && qqOpenid(ex) == null) {
                    error = "QQ授权已失效，请重新登录";
                }
                if (error != null) {
                    ex.json(account(false, 1, error, JsonNull.INSTANCE));
                    break;
                }
                JsonObject u = data.users.get(ex.param("user"));
                if (r.startsWith("qquser")) {
                    data.qqBound.put(qqOpenid(ex), ex.param("user"));
                }
                ex.json(account(true, 0, "注册成功", login(u)));
                break;
            }
            case "qquser/qqOldUserBind": {
                JsonObject u = data.users.get(ex.param("user", ""));
                String openid = qqOpenid(ex);
                if (openid == null) {
                    ex.json(account(false, 3, "QQ授权已失效，请重新登录", JsonNull.INSTANCE));
                } else if (u == null || !ex.param("password", "").equals(str(u, "password"))) {
                    ex.json(account(false, 2, "用户名或密码错误", JsonNull.INSTANCE));
                } else {
                    data.qqBound.put(openid, str(u, "user"));
                    ex.json(account(true, 0, "绑定成功", login(u)));
                }
                break;
            }
            case "qquser/qqLoin": {
                String openid = qqOpenid(ex);
                if (openid == null) {
                    ex.json(account(false, 3, "QQ授权已失效，请重新登录", JsonNull.INSTANCE));
                } else if (!data.qqBound.containsKey(openid)) {
                    ex.json(account(false, 2, "该QQ尚未绑定账号", JsonNull.INSTANCE));
                } else {
                    ex.json(account(true, 0, "登录成功", login(data.users.get(data.qqBound.get(openid)))));
                }
                break;
            }
            case "user/logout":
                if (ex.param("sessionId") != null) {
                    data.sessions.remove(ex.param("sessionId"));
                }
                ex.json(account(true, 0, "已退出", JsonNull.INSTANCE));
                break;
            case "user/userinfo":
                ex.json(account(true, 0, "", details(user)));
                break;
            case "user/editUser":
                edit(ex, user);
                break;
            case "user/password": {
                String p = ex.param("newPassword", "");
                if (!ex.param("password", "").equals(str(user, "password"))) {
                    ex.json(account(false, 2, "当前密码错误", JsonNull.INSTANCE));
                } else if (p.length() < 6 || p.length() > 20 || !p.equals(ex.param("confirmNewPassword", ""))) {
                    ex.json(account(false, 1, "新密码须为6-20位且两次输入一致", JsonNull.INSTANCE));
                } else {
                    user.addProperty("password", p);
                    ex.json(account(true, 0, "密码修改成功", JsonNull.INSTANCE));
                }
                break;
            }
            case "secureCenter/secureInfo":
                reply(ex, r, account(true, 0, "", secureInfo(user)));
                break;
            case "secureCenter/sendCode": {
                String tel = ex.param("tel", str(user, "tel"));
                if (tel == null || !tel.matches("1\\d{10}")) {
                    ex.json(account(false, 1, "请输入正确的手机号", JsonNull.INSTANCE));
                    break;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                data.codes.put(str(user, "user"), tel + ":" + code);
                ex.json(account(true, 0, "验证码已发送", JsonNull.INSTANCE));
                break;
            }
            case "secureCenter/bindTel":
            case "secureCenter/verifyTel": {
                String sent = data.codes.get(str(user, "user"));
                String tel = r.endsWith("bindTel") ? ex.param("tel", "") : str(user, "tel");
                if (sent == null || !sent.equals(tel + ":" + ex.param("code", ""))) {
                    ex.json(account(false, 1, "验证码错误", JsonNull.INSTANCE));
                } else {
                    data.codes.remove(str(user, "user"));
                    user.addProperty("tel", tel);
                    ex.json(account(true, 0, r.endsWith("bindTel") ? "绑定成功" : "验证成功", JsonNull.INSTANCE));
                }
                break;
            }
            case "secureCenter/confirmLogin":
                if (ex.param("password", "").equals(str(user, "password"))) {
                    ex.json(account(true, 0, "身份确认成功", JsonNull.INSTANCE));
                } else {
                    ex.json(account(false, 2, "密码错误", JsonNull.INSTANCE));
                }
                break;
            case "secureCenter/setQuestion":
            case "secureCenter/verifyQuestion":
                questions(ex, r, user);
                break;
            case "packAndroid/userPackList": {
                List<JsonObject> mine = new ArrayList<>();
                for (String id : data.claims.getOrDefault(str(user, "user"), new LinkedHashMap<>()).keySet()) {
                    mine.add(0, data.gift(data.giftById(id), str(user, "user")));
                }
                JsonArray out = new JsonArray();
                Catalogue.page(mine, ex, 20).forEach(out::add);
                ex.json(account(true, 0, "", out));
                break;
            }
            case "packAndroid/getPack":
                claim(ex, user);
                break;
            default:
                return false;
        }
        return true;
    }

    /** A reply as JSON, or RC4-encrypted bytes for the secure-info call (the app decrypts it). */
    private static void reply(Exchange ex, String r, JsonObject body) {
        if (r.equals("secureCenter/secureInfo")) {
            ex.send(200, "application/octet-stream", rc4(Exchange.GSON.toJson(body).getBytes(StandardCharsets.UTF_8)));
        } else {
            ex.json(body);
        }
    }

    static byte[] rc4(byte[] in) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (SECURE_KEY[i % SECURE_KEY.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int k = 0, i = 0, j = 0; k < in.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (in[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /** A new session for the user: the LoginRet shape. */
    private JsonObject login(JsonObject u) {
        String sid = hex(16);
        data.sessions.put(sid, str(u, "user"));
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", sid);
        o.addProperty("userId", str(u, "userId"));
        o.addProperty("userName", str(u, "user"));
        boolean secured = !str(u, "tel").isEmpty() || u.getAsJsonArray("questions").size() > 0;
        o.addProperty("showSecureTip", secured ? "0" : "1");
        o.addProperty("figureurl", figure(u));
        o.addProperty("vip", data.vip.getOrDefault(str(u, "userId"), 0));
        return o;
    }

    private static String figure(JsonObject u) {
        String f = str(u, "figureurl");
        return f != null ? f : Catalogue.IMG + "/avatar/default-" + str(u, "userId") + ".png";
    }

    /** Creates the user; returns the reason it can't, or null. */
    private String register(String name, String password, String confirm) {
        if (name.length() < 2 || name.length() > 21) {
            return "用户名须为2-21个字符";
        }
        if (password.length() < 6 || password.length() > 20) {
            return "密码须为6-20个字符";
        }
        if (!password.equals(confirm)) {
            return "两次输入的密码不一致";
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(nextUserId.incrementAndGet()));
        u.addProperty("user", name);
        u.addProperty("password", password);
        u.addProperty("real_name", "");
        u.addProperty("sex", "0");
        u.addProperty("birthday", "");
        u.addProperty("contact_email", "");
        u.addProperty("tel", "");
        u.add("questions", new JsonArray());
        return data.users.putIfAbsent(name, u) == null ? null : "该用户名已被注册";
    }

    private static JsonObject details(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("real_name_ok", str(u, "real_name").isEmpty() ? 0 : 1);
        o.addProperty("birthday_ok", str(u, "birthday").isEmpty() ? 0 : 1);
        o.addProperty("sex", str(u, "sex"));
        o.addProperty("real_name", str(u, "real_name"));
        o.addProperty("birthday", str(u, "birthday"));
        o.addProperty("contact_telephone", str(u, "tel"));
        o.addProperty("contact_email", str(u, "contact_email"));
        o.addProperty("figureurl", figure(u));
        return o;
    }

    /** info[real_name] and info[birthday] can be set once (then locked); info[sex] and info[contact_email] always. */
    private void edit(Exchange ex, JsonObject u) {
        String sex = ex.param("info[sex]");
        String email = ex.param("info[contact_email]");
        if (sex != null && !sex.matches("[012]")) {
            ex.json(account(false, 1, "性别参数错误", JsonNull.INSTANCE));
            return;
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            ex.json(account(false, 1, "邮箱格式不正确", JsonNull.INSTANCE));
            return;
        }
        for (String key : new String[]{"real_name", "birthday"}) {
            String v = ex.param("info[" + key + "]");
            if (v != null && str(u, key).isEmpty()) {
                u.addProperty(key, v);
            }
        }
        if (sex != null) {
            u.addProperty("sex", sex);
        }
        if (email != null) {
            u.addProperty("contact_email", email);
        }
        ex.json(account(true, 0, "保存成功", JsonNull.INSTANCE));
    }

    private static JsonObject secureInfo(JsonObject u) {
        JsonArray q = u.getAsJsonArray("questions");
        boolean phone = !str(u, "tel").isEmpty();
        JsonObject o = new JsonObject();
        o.addProperty("phoneBind", phone);
        o.addProperty("secBind", q.size() == 2);
        o.addProperty("confirmLogin", "1");
        o.addProperty("tel", phone ? str(u, "tel") : "");
        int level = (phone ? 1 : 0) + (q.size() == 2 ? 1 : 0);
        o.addProperty("secureGrade", level == 2 ? "高" : level == 1 ? "中" : "低");
        JsonArray options = new JsonArray();
        for (String s : QUESTIONS) {
            options.add(s);
        }
        o.add("questionOptions", options);
        o.addProperty("safeQ1", q.size() == 2 ? q.get(0).getAsJsonArray().get(0).getAsInt() : 0);
        o.addProperty("safeQ2", q.size() == 2 ? q.get(1).getAsJsonArray().get(0).getAsInt() : 0);
        return o;
    }

    /** question1/answer1/question2/answer2: stored by setQuestion, compared by verifyQuestion. */
    private void questions(Exchange ex, String r, JsonObject u) {
        JsonArray given = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            int q = ex.intParam("question" + i, 0);
            String a = ex.param("answer" + i, "").trim();
            if (q < 1 || q >= QUESTIONS.length || a.isEmpty()) {
                ex.json(account(false, 1, "请选择问题并填写答案", JsonNull.INSTANCE));
                return;
            }
            JsonArray pair = new JsonArray();
            pair.add(q);
            pair.add(a);
            given.add(pair);
        }
        if (r.endsWith("setQuestion")) {
            if (given.get(0).getAsJsonArray().get(0).equals(given.get(1).getAsJsonArray().get(0))) {
                ex.json(account(false, 1, "两个问题不能相同", JsonNull.INSTANCE));
                return;
            }
            u.add("questions", given);
            ex.json(account(true, 0, "密保设置成功", JsonNull.INSTANCE));
        } else if (given.equals(u.getAsJsonArray("questions"))) {
            ex.json(account(true, 0, "验证成功", JsonNull.INSTANCE));
        } else {
            ex.json(account(false, 2, "密保答案错误", JsonNull.INSTANCE));
        }
    }

    private boolean upload(Exchange ex) {
        String name = data.user(ex.param("sessionId"));
        byte[] file = ex.files.get("figureurl");
        if (name == null || file == null || file.length == 0) {
            ex.json(account(false, name == null ? -1 : 1, name == null ? "登录已过期，请重新登录" : "请选择图片", JsonNull.INSTANCE));
            return true;
        }
        JsonObject u = data.users.get(name);
        String key = str(u, "userId") + "-" + (avatars.size() + 1);
        avatars.put(key, file);
        u.addProperty("figureurl", Catalogue.IMG + "/avatar/" + key + ".png");
        JsonObject o = new JsonObject();
        o.addProperty("url", str(u, "figureurl"));
        ex.json(account(true, 0, "上传成功", o));
        return true;
    }

    // ---- gifts

    private void claim(Exchange ex, JsonObject u) {
        JsonObject g = data.giftById(ex.param("id", ""));
        if (g == null) {
            ex.json(account(false, 1, "礼包不存在", JsonNull.INSTANCE));
            return;
        }
        Map<String, String> mine = data.claims.computeIfAbsent(str(u, "user"), k -> new LinkedHashMap<>());
        String cdkey = mine.get(str(g, "id"));
        if (cdkey == null) {
            if (data.gift(g, null).get("percentage").getAsInt() == 0) {
                ex.json(account(false, 2, "礼包已领完", JsonNull.INSTANCE));
                return;
            }
            cdkey = hex(6).toUpperCase() + "-" + hex(4).toUpperCase();
            mine.put(str(g, "id"), cdkey);
        }
        ex.json(account(true, 0, "领取成功", data.gift(g, str(u, "user"))));
    }

    /** The gift page the app shows in its web view: its claim button calls getPack and then accountjs.notifyGetGift. */
    private void giftPage(Exchange ex) {
        JsonObject g = data.giftById(ex.param("id", ""));
        if (g == null) {
            ex.html(page("礼包详情", "<p>礼包不存在或已下架。</p>"));
            return;
        }
        String sid = ex.param("sessionId", "");
        JsonObject gift = data.gift(g, data.user(sid));
        String pkg = str(gift, "package");
        String body = "<h3>" + str(gift, "name") + "</h3><p>游戏：" + str(gift, "app_name") + "</p><p>礼包内容："
                + str(g, "content") + "</p><p>有效期至：" + str(gift, "end_time") + "</p><p>剩余：" + num(gift, "percentage")
                + "%</p><p id=\"key\">" + (num(gift, "status") == 1 ? "兑换码：" + str(gift, "cdkey") : "") + "</p>"
                + "<button onclick=\"claim()\">领取</button> <a href=\"objc://appInfo?appid=" + pkg + "\">查看游戏</a>"
                + "<script>function iToolsTaskNotify(arr){}\nfunction claim(){var sid='" + sid + "';"
                + "if(!sid){location.href='objc://login';return;}var x=new XMLHttpRequest();"
                + "x.open('GET','/index.php?r=packAndroid/getPack&id=" + str(g, "id") + "&sessionId='+sid);"
                + "x.onload=function(){var r=JSON.parse(x.responseText);if(r.status){"
                + "document.getElementById('key').innerText='兑换码：'+r.data.cdkey;"
                + "location.href='objc://copy?text='+r.data.cdkey;"
                + "if(window.accountjs)window.accountjs.notifyGetGift('" + str(g, "id") + "',x.responseText);}"
                + "else{alert(r.msg);}};x.send();}</script>";
        ex.html(page("礼包详情", body));
    }

    private static int num(JsonObject o, String k) {
        return Catalogue.num(o, k);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    // ---- QQ sign-in stand-in

    private String qqOpenid(Exchange ex) {
        String openid = data.qqTokens.get(ex.param("access_token", ""));
        return openid != null && openid.equals(ex.param("openid", openid)) ? openid : null;
    }

    private boolean qq(Exchange ex) {
        switch (ex.path) {
            case "/oauth2.0/authorize": {
                String uin = ex.param("uin", "");
                String redirect = ex.param("redirect_uri", "");
                // Any QQ number of 5 to 11 digits is accepted and the password field is never
                // checked, whereas QQ verifies the credentials before it redirects with a code.
                if (!uin.matches("\\d{5,11}") || redirect.isEmpty()) {
                    ex.html(page("QQ登录", "<form method=\"post\" action=\"/oauth2.0/authorize\">"
                            + "<input type=\"hidden\" name=\"client_id\" value=\"" + ex.param("client_id", "") + "\"/>"
                            + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + redirect + "\"/>"
                            + "<input type=\"hidden\" name=\"state\" value=\"" + ex.param("state", "") + "\"/>"
                            + "<p><input name=\"uin\" placeholder=\"QQ号码\"/></p><p><input name=\"p\" type=\"password\""
                            + " placeholder=\"密码\"/></p><button>授权并登录</button></form>"));
                    return true;
                }
                String code = hex(16);
                // The openid is derived from the QQ number alone, so it is the same for every
                // client_id, while QQ gives each app its own openid for a user.
                qqCodes.put(code, openid(uin));
                ex.replyHeaders.put("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                        + "&state=" + enc(ex.param("state", "")));
                ex.text(302, "");
                return true;
            }
            case "/oauth2.0/token": {
                String openid = qqCodes.remove(ex.param("code", ""));
                // Only the code and grant_type are checked here. The client_id, client_secret and
                // redirect_uri that QQ requires are not checked, and the code is used up even when
                // grant_type is wrong.
                if (openid == null || !"authorization_code".equals(ex.param("grant_type"))) {
                    ex.text(200, "callback( {\"error\":100019,\"error_description\":\"code to access token error\"} );\n");
                    return true;
                }
                String token = hex(16).toUpperCase();
                // Tokens kept here never expire despite the expires_in sent, and the refresh_token
                // is never stored, so it can't be exchanged as QQ allows.
                data.qqTokens.put(token, openid);
                ex.text(200, "access_token=" + token + "&expires_in=7776000&refresh_token=" + hex(16).toUpperCase());
                return true;
            }
            case "/oauth2.0/me": {
                String openid = data.qqTokens.get(ex.param("access_token", ""));
                ex.text(200, openid == null ? "callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );\n"
                        : "callback( {\"client_id\":\"" + ex.param("client_id", "101000000") + "\",\"openid\":\"" + openid + "\"} );\n");
                return true;
            }
            case "/user/get_user_info": {
                String openid = data.qqTokens.get(ex.param("access_token", ""));
                JsonObject o = new JsonObject();
                // Only access_token and openid are checked on this call, while QQ also requires
                // oauth_consumer_key.
                if (openid == null || !openid.equals(ex.param("openid"))) {
                    o.addProperty("ret", "-1");
                    o.addProperty("msg", "access token check failed");
                } else {
                    String face = Catalogue.IMG + "/avatar/qq-" + openid.substring(0, 8);
                    o.addProperty("ret", "0");
                    o.addProperty("msg", "");
                    o.addProperty("nickname", "QQ用户" + openid.substring(0, 4));
                    o.addProperty("figureurl", face + "-30.png");
                    o.addProperty("figureurl_1", face + "-50.png");
                    o.addProperty("figureurl_2", face + "-100.png");
                    o.addProperty("figureurl_qq_1", face + "-40.png");
                    o.addProperty("figureurl_qq_2", face + "-100.png");
                }
                ex.json(o);
                return true;
            }
            default:
                return false;
        }
    }

    static String openid(String uin) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(("qq:" + uin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- SMS billing stand-in: unpaid unless a test set VIP (stub.control/vip)

    private boolean billing(Exchange ex) {
        if (ex.path.equals("/api/pay")) {
            JsonElement body = ex.bodyJson();
            String uid = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "uid") : null;
            ex.json(account(false, 1, "短信支付未完成", user(uid)));
            return true;
        }
        if (ex.path.startsWith("/api/users/")) {
            JsonObject u = user(ex.segment(2));
            ex.json(u == null ? account(false, 1, "用户不存在", JsonNull.INSTANCE) : account(true, 0, "", u));
            return true;
        }
        return false;
    }

    /** The LoginRet shape of a user by id, without a new session (vip from what tests set). */
    private JsonObject user(String uid) {
        for (JsonObject u : data.users.values()) {
            if (str(u, "userId").equals(uid)) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", uid);
                o.addProperty("userName", str(u, "user"));
                o.addProperty("figureurl", figure(u));
                o.addProperty("vip", data.vip.getOrDefault(uid, 0));
                return o;
            }
        }
        return null;
    }
}
