package cn.garnera.lib.util;

import java.lang.reflect.Type;

public final class JsonUtils {

    /**
     * Returns null on any parse failure, so a failure cannot be told apart from JSON that is
     * literally "null".
     */
    public static <T> T fromJson(String json, Class<T> classType) {
        com.a.a.k gson = new com.a.a.k();
        T result = null;
        try {
            result = gson.a(json, classType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T fromJson(String json, Type typeOf) {
        com.a.a.k gson = new com.a.a.k();
        T result = null;
        try {
            result = gson.a(json, typeOf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object obj) {
        com.a.a.k gson = new com.a.a.k();
        String result = null;
        try {
            result = gson.a(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The text is encoded with the platform default charset, which must match the one used by
     * loadJson's new String(data).
     */
    private static boolean saveJson(final String fileName, final Object obj) {
        com.a.a.k gson = new com.a.a.k();
        try {
            return FileUtils.writeBytes(fileName, gson.a(obj).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static <T> T loadJson(final String fileName, final Class<T> classType) {
        com.a.a.k gson = new com.a.a.k();
        // A missing or unreadable file yields null, the same result as content that cannot be
        // parsed.
        byte[] data = FileUtils.readBytes(fileName);
        if (data != null) {
            try {
                return gson.a(new String(data), classType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static <T> T loadJson(final String fileName, final Type typeOf) {
        com.a.a.k gson = new com.a.a.k();
        byte[] data = FileUtils.readBytes(fileName);
        if (data != null) {
            try {
                return gson.a(new String(data), typeOf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
