/*
 * Builds small JSON status records that identify this install and reports them over HTTP. report
 * builds the record with buildReportJson, deflates it, encrypts it with AES-CBC under a fresh
 * random IV appended to the ciphertext, and queues a POST. Both JSON builders call getUid, which
 * keeps a persistent id in preferences and mirrors it into a checksummed file on external storage
 * so the id can be recovered. A JSON, compression or encryption failure makes that step return
 * null, and the report is then dropped without an error reaching the caller.
 */
package cn.garnera.tool.market.cleaner;

import android.os.Environment;
import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.http.HttpRequest;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.CompressUtils;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.lib.util.KeyUtil;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.AppContext;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态
 * 
 */
public final class StatusReporter {

    /** The Constant TYPE_DAILY. */
    public static final int TYPE_DAILY = 1;

    /** The Constant TYPE_ITEM. */
    public static final int TYPE_ITEM = 2;

    /**
     * Builds the info json.
     * 
     * @return the string
     */
    public static String buildInfoJson() {
        // Returns null only if a put throws JSONException, so callers must handle null.
        JSONObject json = new JSONObject();
        try {
            json.put("p", 31);
            // getUid reads external storage and preferences, and may rewrite the uid file each
            // time it is called.
            json.put("i", getUid());
            json.put("l", 1);
            json.put("v", AppUtils.getVersionCode());
            json.put("c", AppContext.getChannel());

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Report.
     * 
     * @param aid
     *            the aid
     * @param type
     *            the type
     * @param upgradeNotify
     *            the upgrade notify
     * @param cid
     *            the cid
     */
    public static void report(final String aid, final int type,
            final boolean upgradeNotify, final String cid) {
        // A null record ends the report with nothing sent.
        final String jsonStr = buildReportJson(aid, type, upgradeNotify, cid);
        if (jsonStr != null) {
            final byte[] bytes = jsonStr.toString().getBytes();
            // The whole byte array is deflated; a null result stops the report before encryption.
            final byte[] compress = CompressUtils.deflateWithHeader(bytes,
                    bytes.length);
            if (compress != null) {
                String token = "YOUR_AES_KEY";
                // encrypt returns the ciphertext followed by its 16 IV bytes, or null if the token
                // is empty or the cipher fails.
                byte[] enodeBytes = encrypt(compress, token);

                if (enodeBytes != null) {
                    HttpRequest request = new HttpRequest();
                    request.setMethod("POST");
                    request.setUrl("http://stats.example/Status.php");
                    // The request body is the raw encrypted bytes, with no further encoding.
                    request.setEntity(new ByteArrayEntity(enodeBytes));
                    request.send();
                    RequestExecutor.getInstance().enqueue(request);
                }

            }
        }
    }

    private static byte[] decrypt(byte[] data, String key) {
        if (key == null)
            return null;

        byte[] keyBytes = new byte[16];
        try {
            byte[] bytes = key.getBytes();
            System.arraycopy(bytes, 0, keyBytes, 0, bytes.length);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(
                    "0102030405060708".getBytes());
            cipher.init(2, keySpec, ivSpec);

            try {
                byte[] decrypted = cipher.doFinal(data);
                return decrypted;
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return null;
    }

    /**
     * Gets the uid.
     * 
     * @return the uid
     */
    public static String getUid() {
        // The id is looked up first in the uid file under external storage. That file holds a
        // digit n, the 32-character id and the digit 10 - n. For example, "3" + id + "7" passes
        // because 3 + 7 = 10. A valid file returns the id at once, without touching preferences or
        // rewriting the file.
        String uid = null;

        File file = null;
        if (Environment.getExternalStorageDirectory() != null) {
            File sdcard = Environment.getExternalStorageDirectory();

            String path = sdcard.toString() + "/appvendor/";
            file = new File(path, ".uid");

            // 读取sd卡中的 uid
            if (new File(path).exists()) {
                if (file.exists()) {
                    byte[] bytes = FileUtils.readBytes(file.getAbsolutePath());
                    if (bytes != null) {
                        uid = new String(bytes);
                    }

                    // Only a 34-character content is checked: one leading digit, 32 id characters
                    // and one trailing digit. Anything else falls through to preferences.
                    if (uid != null && uid.length() == 34) {
                        try {
                            // A non-digit at either end makes parseInt throw. The exception is
                            // caught and printed, and the lookup moves on to preferences.
                            int n = Integer.parseInt(uid.substring(0, 1));
                            int v = Integer.parseInt(uid.substring(33, 34));
                            if (n + v == 10) {
                                return uid.substring(1, 33);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // 如果通过sd卡assist没有成功取到uid，那么走preference路线
        uid = PreferenceStore.getString2(".uid", ".uid", "");
        // An empty or missing preference value means no id exists yet. A new id is made by hashing
        // a random UUID and is saved, so later calls return the same id.
        if (TextUtils.isEmpty(uid)) {
            uid = KeyUtil.hash(UUID.randomUUID().toString());

            PreferenceStore.putString(".uid", ".uid", uid);
        }

        // file is set whenever the external storage directory exists, even if the folder or file
        // was absent or invalid. The file is then rewritten from the preference id, so the two
        // sources are brought back in line.
        if (file != null) {
            file.delete();

            Random rd = new Random();
            int n = rd.nextInt(10);
            // The digits n and 10 - n wrap the id so that the read path above can check that their
            // sum is 10.
            String tmp = new StringBuilder().append(n).append(uid)
                    .append(10 - n).toString();

            FileUtils.writeBytes(file.getAbsolutePath(), tmp.getBytes());
        }

        return uid;
    }

    /**
     * When upgradeNotify is set, "_Update" is appended to cid; for example, "home" becomes
     * "home_Update". TYPE_DAILY stores epoch seconds under "dtm" and any other type stores them
     * under "itm", so exactly one timestamp key is present.
     */
    private static String buildReportJson(String aid, int type,
            boolean upgradeNotify, String cid) {
        JSONObject json = new JSONObject();
        try {
            json.put("agent", "market");
            json.put("aid", aid);
            if (upgradeNotify) {
                json.put("cid", cid + "_Update");
            } else {
                json.put("cid", cid);
            }
            json.put("c", AppContext.getChannel());
            if (type == TYPE_DAILY) {
                json.put("dtm", System.currentTimeMillis() / 1000);
            } else {
                json.put("itm", System.currentTimeMillis() / 1000);
            }
            json.put("i", getUid());
            json.put("p", 31);
            json.put("v", AppUtils.getVersionCode());
            json.put("l", 1);
            json.put("os", 1);

            // The full record is logged at warn level before it is returned.
            AppLogger.warn(json.toString());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The token bytes fill the start of a 16-byte AES key. If the token is empty, no encryption
     * happens and null is returned.
     */
    private static byte[] encrypt(byte[] data, String token) {
        byte[] content = null;

        if (!TextUtils.isEmpty(token)) {

            byte[] bIv = new byte[16];
            byte[] tokenBytes = token.getBytes();
            System.arraycopy(tokenBytes, 0, bIv, 0, tokenBytes.length);
            SecretKeySpec getKey = new SecretKeySpec(bIv, "AES");
            // 构建随机数
            String seed1 = randomNumber();
            String seed2 = randomNumber();
            // Two 8-digit numbers join into a 16-character ASCII string. Its 16 bytes match the
            // AES block size that the CBC IV requires.
            String seed = seed1 + seed2;
            byte[] randomBytes = seed.getBytes();
            try {
                // 加密算法、工作模式及填充方式
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                // 使用CBC模式，需要一个向量iv
                IvParameterSpec iv = new IvParameterSpec(randomBytes);

                // 初始化
                cipher.init(Cipher.ENCRYPT_MODE, getKey, iv);

                byte[] encryptByte = cipher.doFinal(data);

                // The output is ciphertext followed by the IV, so a receiver can take the last 16
                // bytes as the IV. On any cipher exception, content stays null.
                content = new byte[encryptByte.length + randomBytes.length];
                System.arraycopy(encryptByte, 0, content, 0,
                        encryptByte.length);
                System.arraycopy(randomBytes, 0, content, encryptByte.length,
                        randomBytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * Returns a decimal with exactly 8 digits. Draws below 10^7 are repeated, so the value lies
     * between 10000000 and 99999999 and never has a leading zero; the encrypt method relies on
     * that fixed length.
     */
    private static String randomNumber() {
        int fixedNum = 8;// 生成数字的位数
        int minVaule = (int) Math.pow(10, fixedNum - 1);
        int maxVaule = (int) Math.pow(10, fixedNum);
        // 在 0 到 n 范围内 产生随机数
        SecureRandom rd = new SecureRandom();
        int value = rd.nextInt(maxVaule);
        // 对 n以内的随机数进行筛选
        while (value < minVaule) {
            value = rd.nextInt(maxVaule);
        }

        return String.valueOf(value);
    }
}
