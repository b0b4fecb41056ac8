/* Stand-in for the app's file servers (img.appmarket.example, apk.appmarket.example): small solid PNGs made on the
 * fly for icons, screenshots and banners (nothing fetched), the catalogue's APKs (minimal packages that aapt built at
 * build time into the test class path, stub-apks/) served with Range, and the web pages the app opens (news
 * articles, event and welfare pages, the root course). */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubs.server.Catalogue.str;

final class MediaApi implements StubServer.Handler {
    private final Catalogue data;
    private final java.util.Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
    AccountApi accounts;

    MediaApi(Catalogue data) {
        this.data = data;
    }

    /** The folder of built APKs: -Dstubs.server.apks, else stub-apks/ on the class path. */
    static File apk(String name) {
        String dir = System.getProperty("stubs.server.apks");
        if (dir == null) {
            URL u = MediaApi.class.getClassLoader().getResource("stub-apks");
            dir = u != null && "file".equals(u.getProtocol()) ? new File(u.getPath()).getPath() : "target/test-classes/stub-apks";
        }
        return new File(dir, name);
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        String p = ex.path;
        if (ex.host.startsWith("img.") && p.endsWith(".png")) {
            String kind = ex.segment(0);
            String key = p.substring(p.lastIndexOf('/') + 1, p.length() - 4);
            byte[] uploaded = accounts == null || !"avatar".equals(kind) ? null : accounts.avatars.get(key);
            int[] size = size(kind);
            ex.send(200, "image/png", uploaded != null ? uploaded
                    : images.computeIfAbsent(kind + "/" + key, k -> png(size[0], size[1], color(key))));
            return true;
        }
        if (p.startsWith("/apk/") && p.endsWith(".apk")) {
            File f = apk(p.substring(5));
            if (!f.isFile()) {
                ex.text(404, "no such package: " + p);
            } else {
                ex.file(f, "application/vnd.android.package-archive");
            }
            return true;
        }
        if (p.startsWith("/news/") && p.endsWith(".html")) {
            String id = p.substring(6, p.length() - 5);
            for (JsonElement e : data.news) {
                JsonObject n = e.getAsJsonObject();
                if (id.equals(str(n, "id"))) {
                    JsonObject a = data.app(str(n, "appbid"));
                    ex.html(AccountApi.page(str(n, "title"), "<h3>" + str(n, "title") + "</h3><p>" + str(n, "descp")
                            + "</p><img src=\"" + Catalogue.IMG + "/news/" + id + ".png\"/>"
                            + (a == null ? "" : "<p><a href=\"objc://appInfo?appid=" + str(a, "id") + "\">下载"
                            + str(a, "name") + "</a></p>") + "<script>function iToolsTaskNotify(arr){}</script>"));
                    return true;
                }
            }
            return false;
        }
        if (p.equals("/course/root.html")) {
            ex.html(AccountApi.page("获取ROOT权限教程", "<h3>获取ROOT权限教程</h3><ol><li>备份手机中的重要数据。</li>"
                    + "<li>在电脑上安装手机驱动，打开USB调试。</li><li>使用ROOT工具一键获取权限，过程中请勿断开数据线。</li>"
                    + "<li>完成后重启手机，即可使用静默安装和系统应用卸载。</li></ol><p>ROOT有一定风险，请谨慎操作。</p>"));
            return true;
        }
        if (p.startsWith("/page/") && p.endsWith(".html")) {
            String url = Catalogue.APK + p;
            String title = p.contains("welfare") ? "新人福利" : p.contains("tips") ? "手机提速小技巧" : "活动汇总";
            for (JsonElement e : data.market.getAsJsonArray("events")) {
                if (url.equals(str(e.getAsJsonObject(), "url"))) {
                    title = str(e.getAsJsonObject(), "title");
                }
            }
            JsonObject app = null;
            for (JsonObject a : data.byType(0)) {
                if (title.contains(str(a, "name"))) {
                    app = data.res(a);
                }
            }
            ex.html(AccountApi.page(title, "<h3>" + title + "</h3><p>活动详情请以页面说明为准。</p>"
                    + (app == null ? "<script>function iToolsTaskNotify(arr){}</script>" : bridgeBlock(app))));
            return true;
        }
        return false;
    }

    /**
     * An event page's app block, calling the app's "external" bridge as its web page does: the state of its download
     * (GetResourceInfo, then the pushed iToolsTaskNotify), the bottom app bar, the user, events, download, detail and
     * topic; plain links for the objc:// ones.
     */
    private String bridgeBlock(JsonObject app) {
        String res = str(app, "id") + "&" + app.get("version_code").getAsInt() + "&";
        JsonObject topic = data.market.getAsJsonArray("topics").get(0).getAsJsonObject();
        return "<p><b>" + str(app, "name") + "</b> <button id=\"dl\" onclick=\"dl()\">下载</button> "
                + "<a href=\"javascript:external.downloadApp(JSON.stringify(APP))\">高速下载</a> "
                + "<a href=\"javascript:external.OpenAppDetail(APP.id)\">详情</a> "
                + "<a href=\"objc://appInfo?appid=" + str(app, "id") + "\">应用信息</a> "
                + "<a href=\"javascript:external.OpenAppTopic('" + str(topic, "id") + "','" + str(topic, "title") + "')\">"
                + str(topic, "title") + "</a></p><p id=\"user\"></p>"
                + "<script>var RES='" + res + "';var APP=" + app + ";"
                + "var LABEL={running:'暂停',pause:'继续',success:'安装',installing:'安装中',failed:'重试',open:'打开',"
                + "update:'更新',cancel:'下载'};\nfunction iToolsTaskNotify(list){for(var i=0;i<list.length;i++){"
                + "if(list[i].code=='download'&&list[i].resid==RES){document.getElementById('dl').innerText="
                + "LABEL[list[i].status]||'下载';if(list[i].status=='open'){document.getElementById('dl').onclick="
                + "function(){external.isAppRunning(APP.id)||external.openApp(APP.id);};}}}}\n"
                + "function dl(){external.Download(RES,APP.name,APP.url,APP.icon);}\n"
                + "window.onload=function(){if(!window.external||!external.GetResourceInfo){return;}"
                + "iToolsTaskNotify(JSON.parse(external.GetResourceInfo([RES],'download')));"
                + "external.showAppBanner(JSON.stringify(APP));external.onEvent('event_page_open');"
                + "var u=JSON.parse(external.getUserInfo());document.getElementById('user').innerHTML=external.getAccountSession()"
                + "?'你好，'+u.userName+' ('+external.getDevUid()+')':'<a href=\"objc://login\">登录领取活动奖励</a>'"
                + "+' <a href=\"javascript:external.openAccountLogin()\">登录</a>';};</script>";
    }

    private static int[] size(String kind) {
        switch (kind) {
            case "shot": return new int[]{240, 400};
            case "ad": return new int[]{360, 640};
            case "banner": case "newsbanner": case "topic": case "big": case "pop": case "event":
                return new int[]{480, 200};
            case "news": return new int[]{160, 120};
            default: return new int[]{96, 96};
        }
    }

    /** A colour picked from the key, bright enough for white text and distinct between neighbours. */
    static int color(String key) {
        int h = (key.hashCode() & 0x7fffffff) % 360;
        int hi = 205;
        int lo = 90;
        int mid = lo + (hi - lo) * (60 - Math.abs(h % 120 - 60)) / 60;
        int[][] rgb = {{hi, mid, lo}, {mid, hi, lo}, {lo, hi, mid}, {lo, mid, hi}, {mid, lo, hi}, {hi, lo, mid}};
        int[] c = rgb[h / 60];
        return c[0] << 16 | c[1] << 8 | c[2];
    }

    /** A solid RGB PNG of w x h pixels. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
