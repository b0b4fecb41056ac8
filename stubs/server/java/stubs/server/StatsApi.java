/* Stand-in for the app's statistics, feedback and self-update servers (stats.example, stats.market.example,
 * fb.appmarket.example, fb.update.example): statistics are counted (the launch report is decrypted and answered "OK"
 * in its own cipher), feedback is stored, check_version offers a newer version only when the data or a test says so.
 * Also the test control host stub.control (reset, selfupdate, throttle, fail, vip, state). */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubs.server.Catalogue.num;
import static stubs.server.Catalogue.str;

final class StatsApi implements StubServer.Handler {
    /** The AES key of the launch report and its reply, as the app's protocol names it (LaunchStatReporter.ENCRYPT_KEY). */
    private static final String LAUNCH_KEY = "ENCRYPT_KEY_PLACEHOLDER";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Milliseconds to wait after each 8 KB of a file reply (tests slow downloads down to pause them). */
    static volatile int throttleMs;
    /** Self-update offer: "data" (as market.json says), "on", "off" or "badmd5". */
    static volatile String selfUpdate = "data";
    /** Path -> {remaining times, 0 = HTTP 500 | 1 = status 1 in the JSON}. */
    static final Map<String, int[]> FAILURES = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final Catalogue data;

    StatsApi(Catalogue data) {
        this.data = data;
    }

    static void throttle(int bytes) {
        if (throttleMs > 0) {
            try {
                Thread.sleep(Math.max(1, throttleMs * bytes / 8192));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Answers with the failure a test asked for on this path; true when it did. */
    static boolean failure(Exchange ex) {
        int[] rule = FAILURES.get(ex.path);
        if (rule == null || ex.host.equals("stub.control")) {
            return false;
        }
        synchronized (rule) {
            if (rule[0]-- <= 1) {
                FAILURES.remove(ex.path);
            }
        }
        if (rule[1] == 1 && ex.host.endsWith("account.example")) {
            ex.json(Catalogue.account(false, 1, "服务器繁忙，请稍后再试", null));
        } else if (rule[1] == 1) {
            ex.json(com.google.gson.JsonParser.parseString("{\"status\":1,\"total\":0,\"data\":null}"));
        } else {
            ex.text(500, "stub server: failure asked for by the test");
        }
        return true;
    }

    @Override
    public boolean handle(Exchange ex) throws java.io.IOException {
        if (ex.host.equals("stub.control")) {
            return control(ex);
        }
        String action = ex.param("a", ex.param("r", ex.path));
        counts.merge(ex.host + " " + action, 1, Integer::sum);
        if ("check_version".equals(action)) {
            ex.json(checkVersion());
        } else if ("add_feedback".equals(action)) {
            String content = ex.param("content", "").trim();
            if (content.isEmpty()) {
                ex.text(400, "content is empty");
                return true;
            }
            Map<String, String> f = new LinkedHashMap<>(ex.params);
            f.remove("m");
            f.remove("a");
            data.feedback.add(f);
            ex.json(Catalogue.account(true, 0, "感谢您的反馈", null));
        } else if (ex.path.equals("/capi/v3/launch")) {
            // the launch report, AES under the app's key: a JSON report in, "OK" out the same way
            byte[] report = launchCrypt(Cipher.DECRYPT_MODE, ex.body);
            if (report == null || !isJsonObject(new String(report, StandardCharsets.UTF_8))) {
                ex.text(400, "not a launch report");
            } else {
                ex.send(200, "application/octet-stream", launchCrypt(Cipher.ENCRYPT_MODE, "OK".getBytes(StandardCharsets.UTF_8)));
            }
        } else if (ex.method.equals("POST")) {
            // Status.php, count/firstStartAndroid: counted; the app reads only the status
            ex.send(200, "application/octet-stream", new byte[0]);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The launch report's cipher, as the app's AesCrypto does it: AES/CBC/PKCS5 (= PKCS7 for AES) under the key
     * zero-padded to 16 bytes, the 16-byte IV (ASCII digits) after the ciphertext. Null when the input does not decrypt.
     */
    static byte[] launchCrypt(int mode, byte[] in) {
        try {
            byte[] iv = new byte[16];
            if (mode == Cipher.ENCRYPT_MODE) {
                for (int i = 0; i < iv.length; i++) {
                    iv[i] = (byte) ('0' + RANDOM.nextInt(10));
                }
            } else if (in.length > iv.length) {
                iv = Arrays.copyOfRange(in, in.length - iv.length, in.length);
                in = Arrays.copyOf(in, in.length - iv.length);
            } else {
                return null;
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(Arrays.copyOf(LAUNCH_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec(iv));
            byte[] out = c.doFinal(in);
            if (mode == Cipher.DECRYPT_MODE) {
                return out;
            }
            byte[] withIv = Arrays.copyOf(out, out.length + iv.length);
            System.arraycopy(iv, 0, withIv, out.length, iv.length);
            return withIv;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static boolean isJsonObject(String text) {
        try {
            return com.google.gson.JsonParser.parseString(text).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private JsonObject checkVersion() throws java.io.IOException {
        JsonObject su = data.market.getAsJsonObject("selfupdate");
        boolean offered = selfUpdate.equals("data") ? data.selfUpdateOffered : !selfUpdate.equals("off");
        int ver = offered ? num(su, "ver") : num(su, "current");
        File apk = MediaApi.apk("cn.garnera.tool.market-" + num(su, "ver") + ".apk");
        JsonObject o = new JsonObject();
        o.addProperty("ver", ver);
        o.addProperty("md5", apk.isFile() ? (selfUpdate.equals("badmd5") ? "0" : "") + md5(apk) : "");
        o.addProperty("dl_url", Catalogue.APK + "/apk/cn.garnera.tool.market-" + num(su, "ver") + ".apk");
        o.addProperty("content", str(su, "content"));
        o.addProperty("ver_title", str(su, "ver_title"));
        o.addProperty("regTime", (Catalogue.now() - num(su, "days") * Catalogue.DAY) / 1000);
        return o;
    }

    static String md5(File f) throws java.io.IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean control(Exchange ex) throws java.io.IOException {
        switch (ex.path) {
            case "/reset":
                data.reload();
                data.log.clear();
                FAILURES.clear();
                throttleMs = 0;
                selfUpdate = "data";
                counts.clear();
                break;
            case "/selfupdate":
                selfUpdate = ex.param("mode", "on");
                break;
            case "/throttle":
                throttleMs = ex.intParam("ms", 0);
                break;
            case "/fail":
                FAILURES.put(ex.param("path", "/"), new int[]{ex.intParam("times", 1),
                        "status".equals(ex.param("mode")) ? 1 : 0});
                break;
            case "/vip":
                data.vip.put(ex.param("uid", ""), ex.intParam("vip", 1));
                break;
            case "/log": {
                JsonArray out = new JsonArray();
                synchronized (data.log) {
                    data.log.forEach(out::add);
                    if ("1".equals(ex.param("clear"))) {
                        data.log.clear();
                    }
                }
                ex.json(out);
                return true;
            }
            case "/state": {
                JsonObject o = new JsonObject();
                o.add("users", Exchange.GSON.toJsonTree(data.users.keySet()));
                o.add("sessions", Exchange.GSON.toJsonTree(data.sessions));
                JsonObject fav = new JsonObject();
                data.favorites.forEach((u, list) -> {
                    JsonArray a = new JsonArray();
                    list.forEach(x -> a.add(str(x, "id")));
                    fav.add(u, a);
                });
                o.add("favorites", fav);
                o.add("claims", Exchange.GSON.toJsonTree(data.claims));
                o.add("feedback", Exchange.GSON.toJsonTree(data.feedback));
                o.add("codes", Exchange.GSON.toJsonTree(data.codes));
                o.add("vip", Exchange.GSON.toJsonTree(data.vip));
                o.add("stats", Exchange.GSON.toJsonTree(counts));
                synchronized (data.log) {
                    o.add("log", Exchange.GSON.toJsonTree(data.log));
                }
                ex.json(o);
                return true;
            }
            default:
                return false;
        }
        ex.json(Catalogue.ok(0, null));
        return true;
    }
}
