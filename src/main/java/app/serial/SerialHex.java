/*
 * Turns a Serializable object into a letter string and back: Java serialization gives bytes, toHex
 * writes each byte as two letters 'a'–'p', one per nibble, and fromHex decodes them for
 * deserialize.
 */
package app.serial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化工具
 *
 */
public final class SerialHex {

    /**
     * 讲序列化为之后的对象以字符串形式返回
     *
     * @param obj 待处理的对象
     * @return 序列化后的字符串
     */
    public static String serialize(final Serializable obj) {
        String ret = null;
        // A null object becomes the empty string, which deserialize maps back to null.
        if (obj == null) {
            ret = "";
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(obj);
                oos.close();
                byte[] objByte = bos.toByteArray();
                ret = toHex(objByte);
            } catch (Exception err) {
                // On failure the trace is printed and null, not the empty string, is returned.
                err.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 用转化之后的字符串生成对象
     *
     * @param str 待转对象对应的字符串
     * @return 生成后的对象
     */
    public static Object deserialize(final String str) {
        Object obj = null;
        if (str == null || str.length() == 0) {
            return obj;
        } else {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(fromHex(str));
                ObjectInputStream ois = new ObjectInputStream(bis);
                obj = ois.readObject();
            } catch (Exception err) {
                obj = null;
            }
        }
        return obj;
    }

    /**
     * 转化16进制字符串至字节数组
     *
     * @param hex HEX字符
     * @return the byte[]
     */
    private static byte[] fromHex(final String hex) {
        // Two characters make one byte; an odd length makes charAt throw, so deserialize returns
        // null.
        byte[] bts = new byte[hex.length() / 2];
        char x1;
        char x2;
        for (int i = 0; i < hex.length(); i += 2) {
            x1 = hex.charAt(i);
            // Example: "dm" gives 3 << 4 plus 12, so 0x3C; high nibbles of 8 or more wrap to
            // negative bytes through the cast.
            bts[i / 2] = (byte) (((int) (x1) - 97) << 4);
            x2 = hex.charAt(i + 1);
            bts[i / 2] += (byte) ((int) (x2) - 97);
        }
        return bts;
    }

    /**
     * bytes转换成HEX
     *
     * @param b 字节流
     * @return the string
     */
    private static String toHex(final byte[] b) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // The 0xF mask drops sign-extension bits, so byte -1 becomes "pp".
            ret.append((char) ((b[i] >> 4 & 0xF) + 97));
            ret.append((char) ((b[i] & 0xF) + 97));
        }
        return ret.toString();
    }
}
