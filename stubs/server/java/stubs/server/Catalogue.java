/* Stand-in for the app's servers: the replacement server's catalogue (read from stubs/server/data/*.json) and what it
 * stores while it runs (users, sessions, favourites, claimed gifts, feedback, VIP flags, test settings). It builds the
 * JSON shapes the app's entity classes read (AppResEntity, AppDetailEntity, AppGiftEntity, the two ServerResponse
 * envelopes). Its clock is System.currentTimeMillis(), which under Robolectric is the app's own clock. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Catalogue {
    static final String IMG = "http://img.appmarket.example";
    static final String APK = "http://apk.appmarket.example";
    static final long DAY = 86400000L;

    private final File dir;
    JsonObject market;
    JsonArray news;
    JsonArray gifts;
    final Map<String, JsonObject> apps = new LinkedHashMap<>();

    // what is stored while the server runs
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();      // by user name
    final Map<String, String> sessions = new ConcurrentHashMap<>();       // sessionId -> user name
    final Map<String, List<JsonObject>> favorites = new ConcurrentHashMap<>(); // user name -> AppResEntity objects
    final Map<String, Map<String, String>> claims = new ConcurrentHashMap<>(); // user name -> gift id -> cdkey
    final Map<String, Integer> vip = new ConcurrentHashMap<>();          // userId -> 1 once paid
    final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    final Map<String, String> codes = new ConcurrentHashMap<>();         // user name -> last SMS code
    final Map<String, String> qqTokens = new ConcurrentHashMap<>();      // access token -> openid
    final Map<String, String> qqBound = new ConcurrentHashMap<>();       // openid -> user name
    volatile boolean selfUpdateOffered;
    /** The last requests received (method, url, headers, body, reply status), oldest first; read through stub.control/log. */
    final List<JsonObject> log = Collections.synchronizedList(new ArrayList<>());

    JsonObject record(Exchange ex) {
        JsonObject o = new JsonObject();
        o.addProperty("method", ex.method);
        o.addProperty("url", ex.scheme + "://" + ex.host + ex.path + (ex.query.isEmpty() ? "" : "?" + ex.query));
        o.add("headers", Exchange.GSON.toJsonTree(ex.headers));
        o.addProperty("body", new String(ex.body, StandardCharsets.ISO_8859_1).length() > 4000
                ? "(" + ex.body.length + " bytes)" : ex.bodyText());
        synchronized (log) {
            log.add(o);
            if (log.size() > 1000) {
                log.remove(0);
            }
        }
        return o;
    }

    Catalogue(File dir) throws IOException {
        this.dir = dir;
        reload();
    }

    synchronized void reload() throws IOException {
        market = read("market.json").getAsJsonObject();
        news = read("news.json").getAsJsonArray();
        gifts = read("gifts.json").getAsJsonArray();
        apps.clear();
        for (JsonElement e : read("apps.json").getAsJsonArray()) {
            apps.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        users.clear();
        sessions.clear();
        favorites.clear();
        claims.clear();
        vip.clear();
        feedback.clear();
        codes.clear();
        qqTokens.clear();
        qqBound.clear();
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            users.put(str(e.getAsJsonObject(), "user"), e.getAsJsonObject().deepCopy());
        }
        selfUpdateOffered = market.getAsJsonObject("selfupdate").get("offered").getAsBoolean();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static String icon(String key) {
        return IMG + "/icon/" + key + ".png";
    }

    JsonObject app(String idOrPkg) {
        if (idOrPkg == null) {
            return null;
        }
        JsonObject a = apps.get(idOrPkg);
        if (a == null) {
            for (JsonObject o : apps.values()) {
                if (str(o, "_id").equals(idOrPkg)) {
                    return o;
                }
            }
        }
        return a;
    }

    /** Apps of one type (1 software, 2 game, 0 all), by downloads. */
    List<JsonObject> byType(int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : apps.values()) {
            if (type == 0 || num(a, "type") == type) {
                out.add(a);
            }
        }
        out.sort((x, y) -> Long.compare(y.get("dl").getAsLong(), x.get("dl").getAsLong()));
        return out;
    }

    static String downloads(long n) {
        if (n >= 100000000L) {
            return String.format("%.1f亿", n / 1e8);
        }
        return n >= 10000 ? String.format("%.1f万", n / 1e4) : String.valueOf(n);
    }

    /** The AppResEntity shape of a catalogue app. */
    JsonObject res(JsonObject a) {
        JsonObject o = new JsonObject();
        String pkg = str(a, "id");
        o.addProperty("_id", a.get("_id").getAsLong());
        o.addProperty("name", str(a, "name"));
        o.addProperty("id", pkg);
        o.addProperty("icon", icon(pkg));
        o.addProperty("fileSize", num(a, "size"));
        o.addProperty("dl_alias", downloads(a.get("dl").getAsLong()));
        o.addProperty("url", APK + "/apk/" + pkg + "-" + num(a, "vc") + ".apk");
        o.addProperty("version_code", num(a, "vc"));
        o.addProperty("c_word", str(a, "word"));
        JsonArray targets = new JsonArray();
        boolean game = num(a, "type") == 2;
        targets.add(true);
        targets.add(true);
        targets.add(game);
        targets.add(game);
        o.add("apk_target", targets);
        o.addProperty("selfrun", 0);
        return o;
    }

    JsonArray resList(List<String> pkgs) {
        JsonArray out = new JsonArray();
        for (String p : pkgs) {
            JsonObject a = app(p);
            if (a != null) {
                out.add(res(a));
            }
        }
        return out;
    }

    /** The AppDetailEntity shape: AppResEntity plus screenshots, texts, related apps and gift cards. */
    JsonObject detail(JsonObject a, String user) {
        JsonObject o = res(a);
        String pkg = str(a, "id");
        JsonArray shots = new JsonArray();
        for (int i = 1; i <= num(a, "shots"); i++) {
            shots.add(IMG + "/shot/" + pkg + "-" + i + ".png");
        }
        o.add("screenshots", shots);
        o.addProperty("description", str(a, "desc"));
        o.addProperty("news", str(a, "news"));
        o.addProperty("version", str(a, "ver"));
        o.addProperty("updateDate", (now() - num(a, "days") * DAY) / 1000);
        o.addProperty("sellerName", str(a, "seller"));
        o.addProperty("rating", str(a, "rating"));
        JsonArray relates = new JsonArray();
        for (JsonObject r : related(a)) {
            if (relates.size() < 8) {
                relates.add(res(r));
            }
        }
        o.add("relates", relates);
        JsonArray cards = new JsonArray();
        for (JsonElement g : gifts) {
            if (pkg.equals(str(g.getAsJsonObject(), "app"))) {
                cards.add(gift(g.getAsJsonObject(), user));
            }
        }
        o.add("cards", cards);
        o.addProperty("official", num(a, "official"));
        o.addProperty("no_adv", num(a, "official"));
        o.addProperty("app_safety", num(a, "official") == 1 ? 2 : 0);
        return o;
    }

    /** Apps by the same seller, then in the same category, then of the same type. */
    List<JsonObject> related(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (int pass = 0; pass < 3; pass++) {
            for (JsonObject r : byType(num(a, "type"))) {
                boolean match = pass == 0 ? str(r, "seller").equals(str(a, "seller"))
                        : pass == 1 ? str(r, "cate").equals(str(a, "cate")) : true;
                if (r != a && match && !out.contains(r)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The AppGiftEntity shape; status 1 and the cdkey when this user has claimed it. */
    JsonObject gift(JsonObject g, String user) {
        JsonObject a = app(str(g, "app"));
        JsonObject o = new JsonObject();
        String id = str(g, "id");
        String cdkey = user == null ? null : claims.getOrDefault(user, Collections.emptyMap()).get(id);
        int total = num(g, "total");
        int left = Math.max(0, total - num(g, "taken") - claimedCount(id));
        o.addProperty("id", id);
        o.addProperty("name", str(g, "name"));
        o.addProperty("cdkey", cdkey == null ? "" : cdkey);
        o.addProperty("icon", icon(str(a, "id")));
        o.addProperty("url", APK + "/apk/" + str(a, "id") + "-" + num(a, "vc") + ".apk");
        o.addProperty("fileSize", num(a, "size"));
        o.addProperty("package", str(a, "id"));
        o.addProperty("dl_alias", downloads(a.get("dl").getAsLong()));
        o.addProperty("version_code", num(a, "vc"));
        o.addProperty("app_name", str(a, "name"));
        o.addProperty("end_time", date(now() + num(g, "days") * DAY, "yyyy-MM-dd"));
        o.addProperty("status", cdkey != null ? 1 : 0);
        o.addProperty("percentage", total == 0 ? 0 : left * 100 / total);
        o.addProperty("content", str(g, "content"));
        return o;
    }

    int claimedCount(String giftId) {
        int n = 0;
        for (Map<String, String> m : claims.values()) {
            n += m.containsKey(giftId) ? 1 : 0;
        }
        return n;
    }

    JsonObject giftById(String id) {
        for (JsonElement g : gifts) {
            if (str(g.getAsJsonObject(), "id").equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user name of a session, or null. */
    String user(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    // ---- paging and envelopes

    /** One page of a list, by offset/limit, or by a 1-based page with limit or page_size. */
    static <T> List<T> page(List<T> all, Exchange ex, int defLimit) {
        int limit = ex.intParam("limit", ex.intParam("page_size", defLimit));
        int offset = ex.params.containsKey("offset") ? ex.intParam("offset", 0)
                : (Math.max(1, ex.intParam("page", 1)) - 1) * limit;
        if (offset >= all.size() || limit <= 0 || offset < 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    static JsonArray page(JsonArray all, Exchange ex, int defLimit) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        JsonArray out = new JsonArray();
        page(list, ex, defLimit).forEach(out::add);
        return out;
    }

    /** The market envelope: {"total":n,"status":0,"data":...}. */
    static JsonObject ok(int total, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("status", 0);
        o.add("data", data);
        return o;
    }

    /** The account envelope: {"status":bool,"code":n,"msg":"...","error":"...","data":...}. */
    static JsonObject account(boolean status, int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.addProperty("error", status ? "" : (msg == null ? "error" : msg));
        o.add("data", data);
        return o;
    }
}
