/*
 * Static shortcuts over SharedPreferences: each call opens the named store in MODE_PRIVATE through
 * the Context set by init. It then reads a key with a fixed or given default, or writes one key
 * with a synchronous commit. Objects are kept as JSON strings through JsonUtils. init must run
 * before any other method, since every access goes through the shared static context.
 */
package cn.garnera.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.Type;
import java.util.Map;

public final class PreferenceStore {
    /**
     * Shared by every method and set only by init; it stays null until then.
     */
    private static Context context;

    /**
     * A missing key passes an empty string to JsonUtils.fromJson.
     */
    public static <T> T getObject(String store, String key, Class<T> clazz) {
        return JsonUtils.fromJson(getString2(store, key, ""), clazz);
    }

    private static <T> T getObjectByType(String store, String key, Type typeT) {
        return JsonUtils.fromJson(getString2(store, key, ""), typeT);
    }

    private static Map<String, ?> getAll2(String store) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        return pref.getAll();
    }

    /**
     * Later calls replace the stored context for all stores.
     */
    public static void init(Context ctx) {
        context=ctx;
    }

    private static void putFloat(String store, String key, float value) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putFloat(key, value);
        // commit writes synchronously, returning only after the change is persisted, so a call on
        // the main thread waits for that write.
        editor.commit();
    }

    public static void putInt(String store, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String store, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The object is stored as its JSON text, to be read back with getObject or getObjectByType.
     */
    public static void putObject(String store, String key, Object obj) {
        putString(store, key, JsonUtils.toJson(obj));
    }

    public static void putString(String store, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String store, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean toggleBoolean(String store, String key) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        // A missing key counts as true, so the first toggle stores and returns false.
        boolean value = pref.getBoolean(key, true);
        value = !value;

        Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();

        return value;
    }

    private static float getFloat2(String store, String key, float defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        return pref.getFloat(key, defaultValue);
    }

    public static int getInt2(String store, String key) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        // Missing keys read as 0, the same as a stored 0; use contains2 to tell them apart.
        return pref.getInt(key, 0);
    }

    public static String getString2(String store, String key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    public static boolean getBoolean2(String store, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Defaults to false when the key is absent.
     */
    public static boolean getBoolean(String store, String key) {
        return getBoolean2(store, key, false);
    }

    public static long getLong2(String store, String key) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        return pref.getLong(key, 0L);
    }

    public static long getLong(String store, String key) {
        return getLong2(store, key);
    }

    public static boolean contains2(String store, String key) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        return pref.contains(key);
    }

    /**
     * containsKey and containsInList are aliases of contains2; remove and removeKey likewise
     * delegate to remove2.
     */
    public static boolean containsKey(String store, String key) {
        return contains2(store, key);
    }

    public static boolean containsInList(String store, String key) {
        return contains2(store, key);
    }

    public static void remove2(String store, String key) {
        SharedPreferences pref = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        // Removing an absent key still commits and leaves the store unchanged.
        editor.remove(key).commit();
    }

    public static void remove(String store, String key) {
        remove2(store, key);
    }

    public static void removeKey(String store, String key) {
        remove2(store, key);
    }
}
