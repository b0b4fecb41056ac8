/*
 * Static helpers that open system screens and other apps through intents. Every one goes through
 * start, which adds the new-task flag when the context is not an Activity and swallows any failure
 * to start. The several launch, open and install names are aliases for the same few intents.
 */
package cn.garnera.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

/**
 * 打开系统界面与应用: 网络设置, 启动/安装/卸载应用, 应用详情设置
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    private static void start(Context context, Intent intent) {
        // An activity started from a context that is not an Activity, such as a Service or the
        // Application, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openNetworkSettings(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void launch(Context context) {
        openNetworkSettings(context);
    }

    /**
     * 启动已安装的应用
     */
    public static void launchApp(Context context, String packageName) {
        if (packageName == null) {
            return;
        }
        // Null when the package is not installed or has no launcher activity; in that case nothing
        // happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent);
        }
    }

    public static void launch(Context context, String packageName) {
        launchApp(context, packageName);
    }

    public static void openApp(Context context, String packageName) {
        launchApp(context, packageName);
    }

    public static void install(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Views the APK through a file Uri with the package-archive MIME type, so that the system
        // installer handles it.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        start(context, intent);
    }

    public static void installApk(Context context, String apkPath) {
        install(context, apkPath);
    }

    public static void uninstall(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void openPackageSettings(Context context, String packageName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }
}
