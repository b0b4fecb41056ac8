/*
 * Holds the signed-in account's uid, session, name, password, picture URL and flags, and persists
 * them to one private file as JSON encrypted with Rc4Cipher. saveUserInfo builds a five-byte key
 * from two random bytes and writes two key bytes before the ciphertext and three after it.
 * getUserInfo reads those bytes back, checks how they relate to each other, then decrypts.
 * Instance accessors lock on the object, and the static loader locks on the class.
 */
package cn.garnera.tool.market.entity.account;

import android.content.Context;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.Rc4Cipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Random;

import org.json.JSONObject;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = -6210961233123160730L;
    private static final String RC4_KEY = "<RC4_KEY>";

    private String uid;
    private boolean autoLogin = false;
    private String sessionId;
    private String userName;
    /**
     * saveUserInfo writes pwd as an empty string, so an object loaded from that file has an empty
     * pwd.
     */
    private String pwd;
    private String figureurl;
    private boolean isVip;

    public synchronized String getPic() {
        return figureurl;

    }

    public synchronized void setPic(String pic) {
        this.figureurl = pic;
    }

    public synchronized boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Private, so autoLogin is changed only by getUserInfo and by saveUserInfo(LoginRet), which
     * sets it to true.
     */
    private synchronized void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized void setUserName(String eMailName) {
        this.userName = eMailName;
    }

    public synchronized String getPwd() {
        return pwd;
    }

    public synchronized void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public synchronized String getUid() {
        return uid;
    }

    public synchronized void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * One fixed path is used for load, save and delete; getDir creates the private config
     * directory if it does not exist.
     */
    private static File getFile() {
        File dir = AppUtils.getContext().getDir("config", Context.MODE_PRIVATE);
        File file = new File(dir, ".1785f0cbd47751ce662e9411ec6fa5c5.uid");
        return file;
    }

    /**
     * Returns null if the file is missing, if readBytes gives null, if it has fewer than six
     * bytes, if the key check fails or if the text is not JSON. Keys absent from the JSON become
     * empty strings or false.
     */
    public synchronized static UserInfo getUserInfo() {
        File file = getFile();
        if (!file.isFile() || !file.exists())
            return null;
        byte[] buf = FileUtils.readBytes(file.getAbsolutePath());
        if (buf == null || buf.length <= 5)
            return null;
        // 密钥由文件开头两个字节和末尾三个字节组成
        byte[] keys = new byte[] { buf[0], buf[1], buf[buf.length - 3],
                buf[buf.length - 2], buf[buf.length - 1] };
        // Mirrors the rule used when saving: the bytes 30, 40, ..., 70, 61, 61 pass because
        // 30+70=100, 40+61=101 and |70-70-61|=61. Both sides of the last test are bytes, so a
        // computed 201 matches its stored wrapped value of -55.
        if ((keys[0] + keys[2]) != 100 || (keys[1] + keys[3]) != 101
                || keys[4] != (byte) Math.abs((keys[0] + keys[1]) - keys[2] - keys[3])) {
            return null;
        }
        // Rc4Cipher is given the whole buffer, offset 2 and bound buf.length - 3, keyed by all
        // five bytes in the order they were written.
        byte[] out = Rc4Cipher.rc4Crypt(buf, 2, buf.length - 3, keys);
        try {
            JSONObject json = new JSONObject(new String(out,
                    Charset.forName("utf-8")));
            UserInfo info;
            info = new UserInfo();
            info.setUserName(json.optString("userName"));
            info.setUid(json.optString("uid"));
            info.setPwd(json.optString("pwd"));
            info.setSessionId(json.optString("sessionId"));
            info.setAutoLogin(json.optBoolean("autoLogin"));
            info.setPic(json.optString("figureurl"));
            info.setIsVip(json.optBoolean("isVip", false));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blanks pwd while the JSON is built and restores it at the end, all under the lock. Errors
     * are printed and swallowed, which leaves either the old file or a partly written one.
     */
    public synchronized void saveUserInfo() {
        // 密码不写入文件，保存后恢复
        String password = pwd;
        pwd = "";
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userName);
            json.put("uid", uid);
            json.put("pwd", pwd);
            json.put("sessionId", sessionId);
            json.put("autoLogin", autoLogin);
            json.put("figureurl", figureurl);
            json.put("isVip", isVip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Random random = new Random();
        byte[] keys = new byte[] { (byte) random.nextInt(100),
                (byte) random.nextInt(101) };
        // keys[2] = 100 - keys[0] falls in 1..100 and keys[3] = 101 - keys[1] falls in 1..101.
        // keys[4] = |2*(keys[0]+keys[1]) - 201| can reach 201 and may wrap when cast to byte.
        keys = new byte[] { keys[0], keys[1], (byte) (100 - keys[0]),
                (byte) (101 - keys[1]),
                (byte) Math.abs((keys[0] + keys[1]) - (100 - keys[0]) - (101 - keys[1])) };
        byte[] out = null;
        FileOutputStream fos = null;
        try {
            out = Rc4Cipher.rc4Crypt(json.toString().getBytes("utf-8"), keys);
            fos = new FileOutputStream(getFile());
            // The file layout is keys[0], keys[1], ciphertext, keys[2], keys[3], keys[4], which is
            // the order getUserInfo reads back.
            fos.write(keys[0]);
            fos.write(keys[1]);
            fos.write(out);
            fos.write(keys[2]);
            fos.write(keys[3]);
            fos.write(keys[4]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }
        pwd = password;
    }

    /**
     * Copies session, user id, name and picture, sets autoLogin, then saves; vip is not taken from
     * ret.
     */
    public synchronized void saveUserInfo(LoginRet ret) {
        setSessionId(ret.sessionId);
        setUid(ret.userId);
        setUserName(ret.userName);
        setPic(ret.figureurl);
        setAutoLogin(true);
        saveUserInfo();
    }

    /**
     * Once the file is gone, getUserInfo returns null.
     */
    public static void deleteUser() {
        getFile().delete();
    }

    public synchronized void setIsVip(boolean isvip) {
        this.isVip = isvip;
    }

    public synchronized boolean isVip() {
        return isVip;
    }
}
