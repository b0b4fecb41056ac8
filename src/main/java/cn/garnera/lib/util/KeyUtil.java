/*
 * Hex digest helpers for cache keys and file checks. toKey and hashBytes hash bytes with MD5,
 * fileMd5 streams a file through MD5, and all of them use toHex for the lowercase text form.
 */
package cn.garnera.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 缓存键与摘要工具
 */
public final class KeyUtil {

    private KeyUtil() {
    }

    /**
     * 缓存键: 字符串的MD5(小写十六进制), 可作文件名; key为null时返回null
     */
    public static String toKey(String key) {
        if (key == null) {
            return null;
        }
        try {
            // Gives 32 hex characters, or null on any failure; hashBytes also returns null when it
            // fails.
            return hashBytes(key.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串的SHA1(小写十六进制)
     */
    public static String hashString(String text) {
        return AppUtils.sha1Hex(text);
    }

    public static String hash(String text) {
        return hashString(text);
    }

    /**
     * 字节数组的MD5(小写十六进制)
     */
    public static String hashBytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件内容的MD5(小写十六进制); 读取失败返回空串
     */
    public static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads 8 KB at a time, so large files are hashed without loading them whole.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static String md5(File file) {
        return fileMd5(file);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low one: the byte 0xAB (-85) gives a then b. Using
            // >>> on the sign-extended int still leaves the right nibble once it is masked with &
            // 0xF.
            sb.append(Character.forDigit(b >>> 4 & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
