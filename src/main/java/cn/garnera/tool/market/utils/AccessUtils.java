/*
 * Reads secure system settings to learn whether this app's accessibility service and notification
 * listener are turned on. It also opens the accessibility settings screen so the user can turn the
 * service on. Both checks go only by the setting strings, which are colon-separated lists of
 * flattened component names.
 */
package cn.garnera.tool.market.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 辅助功能（无障碍服务）和通知使用权的查询与设置入口。
 */
public final class AccessUtils {

    private AccessUtils() {
    }

    /**
     * 本应用的某个辅助功能服务是否已在系统设置中开启
     */
    public static boolean isServiceEnabled(Context ctx, Class<?> serviceClass) {
        // The global accessibility switch is checked first; if it is unset it reads as 0, so the
        // service counts as off.
        if (Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The component is built from the context's package and the given class, so only that
        // exact service counts.
        return containsComponent(services, new ComponentName(ctx, serviceClass));
    }

    /**
     * 本应用是否已获得通知使用权
     */
    public static boolean isNotificationListenerEnabled(Context ctx) {
        // The setting key is written as a string literal.
        String listeners = Settings.Secure.getString(ctx.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        for (String name : listeners.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            // A match is by package only, so any notification listener declared by this app
            // counts.
            if (cn != null && ctx.getPackageName().equals(cn.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开辅助功能设置，让用户开启服务
     */
    public static void open(Context ctx) {
        // Same as openAccessibilitySettings.
        openAccessibilitySettings(ctx);
    }

    /**
     * 打开系统的辅助功能设置界面
     */
    public static void openAccessibilitySettings(Context ctx) {
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        int flags = ctx instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
        try {
            ctx.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(flags));
        } catch (ActivityNotFoundException e) {
            // If no accessibility screen exists, the general settings screen opens instead; this
            // second start is not caught.
            ctx.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(flags));
        }
    }

    /**
     * 在 "包名/类名:包名/类名" 形式的列表里查找组件（类名可以是简写 ".X" 形式）
     */
    private static boolean containsComponent(String list, ComponentName component) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(list);
        while (splitter.hasNext()) {
            // unflattenFromString expands the ".X" short form against the package and returns null
            // for a malformed entry, which never equals the component.
            ComponentName cn = ComponentName.unflattenFromString(splitter.next());
            if (component.equals(cn)) {
                return true;
            }
        }
        return false;
    }
}
