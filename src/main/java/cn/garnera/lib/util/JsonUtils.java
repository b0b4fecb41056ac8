/*
 * Wraps Gson so that JSON parse and serialize errors are printed and turned into null or false
 * instead of thrown. Each call builds its own Gson instance. The file variants go through
 * FileUtils.writeBytes and readBytes and convert text with the platform default charset.
 */
package cn.garnera.lib.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classType) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(json, classType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes a Type for generic targets, such as one from Gson's TypeToken, where a Class can't
     * carry the type arguments.
     */
    public static <T> T fromJson(String json, Type typeOf) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(json, typeOf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object obj) {
        Gson gson = new Gson();
        String result = null;
        try {
            result = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the JSON text of obj to fileName, creating its parent directory first. It returns
     * false if conversion or writing fails.
     */
    private static boolean saveJson(final String fileName, final Object obj) {
        Gson gson = new Gson();
        try {
            return FileUtils.writeBytes(fileName, gson.toJson(obj).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the file can't be read or its content doesn't parse as classType.
     */
    private static <T> T loadJson(final String fileName, final Class<T> classType) {
        Gson gson = new Gson();
        byte[] data = FileUtils.readBytes(fileName);
        if (data != null) {
            try {
                return gson.fromJson(new String(data), classType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static <T> T loadJson(final String fileName, final Type typeOf) {
        Gson gson = new Gson();
        byte[] data = FileUtils.readBytes(fileName);
        if (data != null) {
            try {
                return gson.fromJson(new String(data), typeOf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
