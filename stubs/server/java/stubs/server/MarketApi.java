/* Stand-in for the app's market servers (api.market.example, android.api.appmarket.example, api.appstore.example,
 * android.api.market.example, android.api.garnera.cn, android.api.example, market-api.example, search and suggest
 * hosts): feeds, rankings, categories, topics, events, first publish, news, gifts, search, details, updates and
 * favourites, computed from the catalogue. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.Catalogue.DAY;
import static stubs.server.Catalogue.IMG;
import static stubs.server.Catalogue.now;
import static stubs.server.Catalogue.num;
import static stubs.server.Catalogue.ok;
import static stubs.server.Catalogue.str;
import static stubs.server.Catalogue.strings;

final class MarketApi implements StubServer.Handler {
    private final Catalogue data;
    private final AtomicInteger randTurn = new AtomicInteger();

    MarketApi(Catalogue data) {
        this.data = data;
    }

    @Override
    public boolean handle(Exchange ex) {
        String p = ex.path;
        JsonObject m = data.market;
        String user = data.user(ex.param("sessionId"));
        if (p.startsWith("/best/")) {
            ex.json(feed(m.getAsJsonObject("feeds").getAsJsonObject(ex.segment(1)), ex));
        } else if (p.equals("/rank/app") || p.equals("/rank/game")) {
            List<JsonObject> list = data.byType(p.endsWith("game") ? 2 : 1);
            list.sort((x, y) -> Double.compare(score(y), score(x)));
            ex.json(appPage(list, ex));
        } else if (p.equals("/cate/app") || p.equals("/cate/game")) {
            JsonArray out = new JsonArray();
            for (JsonElement c : m.getAsJsonObject("categories").getAsJsonArray(ex.segment(1))) {
                JsonObject o = new JsonObject();
                String id = c.getAsJsonArray().get(0).getAsString();
                o.addProperty("id", id);
                o.addProperty("name", c.getAsJsonArray().get(1).getAsString());
                o.addProperty("icon", IMG + "/cate/" + id + ".png");
                o.addProperty("size", inCategory(id).size());
                out.add(o);
            }
            ex.json(ok(out.size(), out));
        } else if (p.equals("/cate/app_tree") || p.equals("/cate/game_tree")) {
            ex.json(tree(ex.segment(1).replace("_tree", "")));
        } else if (p.equals("/applist")) {
            ex.json(appPage(inCategory(ex.param("id", "")), ex));
        } else if (p.startsWith("/relates/")) {
            JsonObject a = data.app(ex.segment(1));
            ex.json(appPage(a == null ? new ArrayList<>() : data.related(a), ex));
        } else if (p.equals("/list")) {
            ex.json(richList(null, strings(m.getAsJsonObject("lists").get(ex.param("type", ""))), ex));
        } else if (p.equals("/topics/lists")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("title", str(t, "title"));
                o.addProperty("updated_at", Catalogue.date(now() - num(t, "days") * DAY, "yyyy-MM-dd"));
                o.addProperty("description", str(t, "description"));
                o.addProperty("views", num(t, "views"));
                o.addProperty("image", str(t, "image"));
                out.add(o);
            }
            ex.json(ok(out.size(), Catalogue.page(out, ex, 20)));
        } else if (p.equals("/topics/activ")) {
            ex.json(events(ex));
        } else if (p.equals("/topics/adlist")) {
            ex.json(ads());
        } else if (p.startsWith("/topics/")) {
            JsonObject topic = null;
            for (JsonElement e : m.getAsJsonArray("topics")) {
                if (str(e.getAsJsonObject(), "id").equals(ex.segment(1))) {
                    topic = e.getAsJsonObject();
                }
            }
            if (topic == null) {
                ex.send(404, "application/json; charset=utf-8", "{\"status\":1,\"total\":0,\"data\":[]}".getBytes());
                return true;
            }
            ex.json(richList(topic, strings(topic.get("apps")), ex));
        } else if (p.equals("/cards")) {
            JsonArray out = new JsonArray();
            for (JsonElement g : data.gifts) {
                if (ex.param("type", "hot").equals(str(g.getAsJsonObject(), "kind"))) {
                    out.add(data.gift(g.getAsJsonObject(), user));
                }
            }
            ex.json(ok(out.size(), Catalogue.page(out, ex, 20)));
        } else if (p.equals("/start")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : m.getAsJsonObject("firstpublish").getAsJsonArray("hot")) {
                JsonObject h = e.getAsJsonObject();
                out.add(firstPublish(str(h, "id"), num(h, "beta")));
            }
            ex.json(ok(out.size(), Catalogue.page(out, ex, 20)));
        } else if (p.equals("/start/open") || p.equals("/start/coming")) {
            ex.json(groups(m.getAsJsonObject("firstpublish").getAsJsonObject(ex.segment(1)), ex));
        } else if (p.equals("/news/banners") || p.equals("/news/lists")) {
            ex.json(news(p.endsWith("banners"), ex));
        } else if (p.equals("/update")) {
            ex.json(updates(ex));
        } else if (p.equals("/update_time")) {
            // content last changed at the start of a day, so the times hold still within a day
            JsonObject t = m.getAsJsonObject("update_time");
            JsonObject o = new JsonObject();
            o.addProperty("home", (now() / DAY + num(t, "home")) * DAY / 1000);
            o.addProperty("active", (now() / DAY + num(t, "active")) * DAY / 1000);
            ex.json(ok(1, o));
        } else if (p.equals("/pop")) {
            JsonObject t = m.getAsJsonObject("pop").deepCopy();
            t.addProperty("start", Catalogue.date(now() + t.remove("start").getAsInt() * DAY, "yyyy-MM-dd"));
            t.addProperty("end", Catalogue.date(now() + t.remove("end").getAsInt() * DAY, "yyyy-MM-dd"));
            ex.json(ok(1, t));
        } else if (p.startsWith("/like/")) {
            JsonElement listed = m.getAsJsonObject("like").get(ex.segment(1));
            List<JsonObject> list = new ArrayList<>();
            if (listed != null) {
                for (String pkg : strings(listed)) {
                    list.add(data.app(pkg));
                }
            } else {
                list = data.byType(0);
            }
            ex.json(appPage(list, ex));
        } else if (p.equals("/apps/recommend")) {
            List<JsonObject> list = new ArrayList<>();
            for (String pkg : strings(m.get("recommend"))) {
                list.add(data.app(pkg));
            }
            ex.json(appPage(list, ex));
        } else if (p.equals("/search")) {
            ex.json(appPage(search(ex.param("q", ex.param("keyword", ""))), ex));
        } else if (p.equals("/search/rand")) {
            List<String> words = strings(m.getAsJsonObject("words").get("rand"));
            Collections.rotate(words, -3 * randTurn.getAndIncrement());
            ex.json(ok(words.size(), Exchange.GSON.toJsonTree(words)));
        } else if (p.equals("/suggest.php")) {
            ex.json(m.getAsJsonObject("words").get("hot"));
        } else if (p.equals("/su")) {
            ex.json(suggest(ex.param("s", "")));
        } else if (p.equals("/detail")) {
            JsonObject a = data.app(ex.param("id"));
            if (a == null) {
                ex.send(404, "application/json; charset=utf-8", "{\"status\":1,\"total\":0,\"data\":null}".getBytes());
                return true;
            }
            ex.json(ok(1, data.detail(a, user)));
        } else if (p.equals("/favorites/get")) {
            JsonArray out = new JsonArray();
            data.favorites.getOrDefault(user == null ? "" : user, new ArrayList<>()).forEach(out::add);
            ex.json(user == null ? statusOnly(1) : ok(out.size(), out));
        } else if (p.equals("/favorites/push")) {
            return pushFavorites(ex, user);
        } else {
            return false;
        }
        return true;
    }

    private static double score(JsonObject a) {
        return Double.parseDouble(str(a, "rating")) * Math.log10(a.get("dl").getAsDouble() + 10);
    }

    private List<JsonObject> inCategory(String cate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : data.byType(0)) {
            if (cate.equals(str(a, "cate"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** A page of apps as AppResEntity rows; total is the whole list's size. */
    private JsonObject appPage(List<JsonObject> all, Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Catalogue.page(all, ex, 20)) {
            out.add(data.res(a));
        }
        return ok(all.size(), out);
    }

    private static JsonObject row(int type, String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add(field, value);
        return o;
    }

    /** A feed page: app rows (type 1) from offset to offset + limit, each preceded by the cards placed at it. */
    private JsonObject feed(JsonObject feed, Exchange ex) {
        if (feed == null) {
            return ok(0, new JsonArray());
        }
        List<JsonObject> apps = new ArrayList<>();
        JsonElement list = feed.get("apps");
        if (list.isJsonPrimitive()) {
            apps = data.byType(Integer.parseInt(list.getAsString().substring(5)));
        } else {
            for (String pkg : strings(list)) {
                apps.add(data.app(pkg));
            }
        }
        int limit = ex.intParam("limit", 20);
        int offset = ex.intParam("offset", 0);
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(apps.size(), offset + limit); i++) {
            for (JsonElement c : feed.getAsJsonArray("cards")) {
                if (num(c.getAsJsonObject(), "at") == i) {
                    out.add(card(c.getAsJsonObject()));
                }
            }
            out.add(row(1, "type1", data.res(apps.get(i))));
        }
        return ok(apps.size(), out);
    }

    /** A feed card with its app references expanded into AppResEntity objects. */
    private JsonObject card(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("at");
        int type = num(c, "type");
        String field = "type" + type;
        if (type == 2) {
            o.add(field, data.resList(strings(c.get(field))));
        } else if (type == 4 || type == 6) {
            o.getAsJsonObject(field).add("data", data.resList(strings(c.getAsJsonObject(field).get("data"))));
        } else if (type == 3) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                e.getAsJsonObject().addProperty("icon", Catalogue.icon(str(e.getAsJsonObject(), "id")));
            }
        }
        return o;
    }

    /** Rich list rows: on the first page a type-101 header for a topic, then the apps as type-1 rows. */
    private JsonObject richList(JsonObject topic, List<String> pkgs, Exchange ex) {
        JsonArray out = new JsonArray();
        if (topic != null && ex.intParam("offset", 0) == 0) {
            JsonObject h = new JsonObject();
            h.addProperty("number", num(topic, "number"));
            h.addProperty("image", str(topic, "image"));
            h.addProperty("description", str(topic, "description"));
            h.addProperty("time", Catalogue.date(now() - num(topic, "days") * DAY, "yyyy-MM-dd"));
            h.addProperty("title", str(topic, "title"));
            out.add(row(101, "type101", h));
        }
        for (String pkg : Catalogue.page(pkgs, ex, 20)) {
            JsonObject a = data.app(pkg);
            if (a != null) {
                out.add(row(1, "type1", data.res(a)));
            }
        }
        return ok(pkgs.size(), out);
    }

    private JsonObject tree(String kind) {
        JsonArray out = new JsonArray();
        JsonObject names = new JsonObject();
        for (JsonElement c : data.market.getAsJsonObject("categories").getAsJsonArray(kind)) {
            names.add(c.getAsJsonArray().get(0).getAsString(), c.getAsJsonArray().get(1));
        }
        for (JsonElement e : data.market.getAsJsonObject("trees").getAsJsonArray(kind)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject target = new JsonObject();
            target.addProperty("id", str(t, "id"));
            target.addProperty("name", str(t, "name"));
            target.addProperty("color", str(t, "color"));
            target.addProperty("icon", IMG + "/cate/" + str(t, "id") + ".png");
            JsonArray cate = new JsonArray();
            for (String id : strings(t.get("cate"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("name", names.get(id).getAsString());
                cate.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("cate", cate);
            o.add("target", target);
            out.add(o);
        }
        return ok(out.size(), out);
    }

    private JsonObject events(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.market.getAsJsonArray("events")) {
            JsonObject t = e.getAsJsonObject();
            long start = now() + num(t, "start") * DAY;
            long end = now() + num(t, "end") * DAY;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("title", str(t, "title"));
            o.addProperty("start_date", Catalogue.date(start, "yyyy-MM-dd HH:mm"));
            o.addProperty("end_date", Catalogue.date(end, "yyyy-MM-dd HH:mm"));
            o.addProperty("icon", str(t, "icon"));
            o.addProperty("url", str(t, "url"));
            o.addProperty("tag", str(t, "tag"));
            o.addProperty("is_end", end < now() ? 1 : 0);
            o.addProperty("expires", Math.max(0, (end - now()) / 1000));
            out.add(o);
        }
        return ok(out.size(), Catalogue.page(out, ex, 20));
    }

    /** Splash ads whose window holds now. */
    private JsonObject ads() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.market.getAsJsonArray("ads")) {
            JsonObject t = e.getAsJsonObject();
            long start = now() + num(t, "start") * DAY;
            long end = now() + num(t, "end") * DAY;
            if (start <= now() && now() <= end) {
                JsonObject o = new JsonObject();
                o.addProperty("title", str(t, "title"));
                o.addProperty("start_date", Catalogue.date(start, "yyyy-MM-dd"));
                o.addProperty("url", str(t, "url"));
                o.addProperty("end_date", Catalogue.date(end, "yyyy-MM-dd"));
                o.addProperty("tag", str(t, "tag"));
                o.addProperty("type", num(t, "type"));
                o.addProperty("id", str(t, "id"));
                o.addProperty("icon", str(t, "icon"));
                o.addProperty("pos", num(t, "pos"));
                out.add(o);
            }
        }
        return ok(out.size(), out);
    }

    private JsonObject firstPublish(String pkg, int betaDays) {
        JsonObject o = data.res(data.app(pkg));
        JsonObject hot = null;
        for (JsonElement e : data.market.getAsJsonObject("firstpublish").getAsJsonArray("hot")) {
            if (pkg.equals(str(e.getAsJsonObject(), "id"))) {
                hot = e.getAsJsonObject();
            }
        }
        o.addProperty("beta_time", Catalogue.date(now() + betaDays * DAY, "MM-dd") + " 10:00");
        o.addProperty("privilege", hot == null ? "首发下载送新手礼包" : str(hot, "privilege"));
        o.addProperty("game_status", hot == null ? (betaDays > 0 ? "预约中" : "公测") : str(hot, "status"));
        return o;
    }

    /** First-publish groups (today, tomorrow, next week, last week, more), paged over their concatenation. */
    private JsonObject groups(JsonObject g, Exchange ex) {
        List<String[]> all = new ArrayList<>();
        for (String group : g.keySet()) {
            for (String pkg : strings(g.get(group))) {
                all.add(new String[]{group, pkg});
            }
        }
        JsonObject out = new JsonObject();
        for (String group : g.keySet()) {
            out.add(group, new JsonArray());
        }
        for (String[] item : Catalogue.page(all, ex, 20)) {
            int days = item[0].equals("tomorrow") ? 1 : item[0].equals("nextweek") ? 7
                    : item[0].equals("lastweek") ? -5 : item[0].equals("more") ? 14 : 0;
            out.getAsJsonArray(item[0]).add(firstPublish(item[1], days));
        }
        return ok(all.size(), out);
    }

    private JsonObject news(boolean banners, Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.news) {
            JsonObject n = e.getAsJsonObject();
            if (banners && !n.get("banner").getAsBoolean()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(n, "id"));
            o.addProperty("icon", IMG + (banners ? "/newsbanner/" : "/news/") + str(n, "id") + ".png");
            o.addProperty("title", str(n, "title"));
            o.addProperty("regTime", (now() - num(n, "hours") * 3600000L) / 1000);
            o.addProperty("appbid", str(n, "appbid"));
            o.addProperty("rate", str(n, "rate"));
            o.addProperty("detail_url", Catalogue.APK + "/news/" + str(n, "id") + ".html");
            o.addProperty("descp", str(n, "descp"));
            out.add(o);
        }
        return ok(out.size(), banners ? out : Catalogue.page(out, ex, 20));
    }

    /** Installed packages in ({"data":[{"id":pkg,"version_code":n}]}), catalogue apps with a newer version out. */
    private JsonObject updates(Exchange ex) {
        JsonArray out = new JsonArray();
        JsonElement body = ex.bodyJson();
        JsonArray installed = body != null && body.isJsonObject() && body.getAsJsonObject().has("data")
                ? body.getAsJsonObject().getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : installed) {
            JsonObject i = e.getAsJsonObject();
            JsonObject a = data.app(str(i, "id"));
            if (a != null && num(a, "vc") > num(i, "version_code")) {
                out.add(data.detail(a, null));
            }
        }
        return ok(out.size(), out);
    }

    private List<JsonObject> search(String q) {
        String k = q.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (k.isEmpty()) {
            return out;
        }
        for (JsonObject a : data.byType(0)) {
            String text = (str(a, "name") + " " + str(a, "word") + " " + str(a, "seller") + " " + str(a, "id")
                    + " " + categoryName(str(a, "cate"))).toLowerCase(Locale.ROOT);
            if (text.contains(k)) {
                out.add(a);
            }
        }
        return out;
    }

    private String categoryName(String id) {
        for (String kind : new String[]{"app", "game"}) {
            for (JsonElement c : data.market.getAsJsonObject("categories").getAsJsonArray(kind)) {
                if (c.getAsJsonArray().get(0).getAsString().equals(id)) {
                    return c.getAsJsonArray().get(1).getAsString();
                }
            }
        }
        return "";
    }

    /** Live suggestions: app names, then search words, that contain the typed text (at most 10). */
    private JsonArray suggest(String s) {
        JsonArray out = new JsonArray();
        if (s.trim().isEmpty()) {
            return out;
        }
        List<String> words = new ArrayList<>();
        for (JsonObject a : search(s)) {
            words.add(str(a, "name"));
        }
        words.addAll(strings(data.market.getAsJsonObject("words").get("hot")));
        words.addAll(strings(data.market.getAsJsonObject("words").get("rand")));
        for (String w : words) {
            if (w.toLowerCase(Locale.ROOT).contains(s.trim().toLowerCase(Locale.ROOT)) && !out.contains(Exchange.GSON.toJsonTree(w)) && out.size() < 10) {
                out.add(w);
            }
        }
        return out;
    }

    /** POST sessionId and favourites ({"data":[AppResEntity...]}): kept as the user's list, catalogue fields filled in. */
    private boolean pushFavorites(Exchange ex, String user) {
        if (user == null) {
            ex.json(statusOnly(1));
            return true;
        }
        JsonElement fav;
        try {
            fav = com.google.gson.JsonParser.parseString(ex.param("favorites", "{}"));
        } catch (RuntimeException e) {
            fav = null;
        }
        if (fav != null && fav.isJsonObject()) {
            fav = fav.getAsJsonObject().get("data");
        }
        List<JsonObject> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        if (fav != null && fav.isJsonArray()) {
            for (JsonElement e : fav.getAsJsonArray()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String pkg = e.isJsonObject() ? str(o, "id") : e.getAsString();
                JsonObject a = data.app(pkg);
                if (pkg != null && !seen.contains(pkg) && (a != null || o.has("name"))) {
                    seen.add(pkg);
                    list.add(a != null ? data.res(a) : o);
                }
            }
        }
        data.favorites.put(user, list);
        ex.json(statusOnly(0));
        return true;
    }

    private static JsonObject statusOnly(int status) {
        JsonObject o = ok(0, null);
        o.addProperty("status", status);
        return o;
    }
}
