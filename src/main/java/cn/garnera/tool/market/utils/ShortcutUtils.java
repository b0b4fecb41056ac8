/*
 * Static helpers around launcher shortcuts, notifications and checks on installed packages. The
 * helpers that add and remove shortcuts fix a target class, an icon and a label, and pass them to
 * a private builder that wraps a launch intent inside an install or uninstall broadcast.
 * copyGameDatabase keeps a local copy of the bundled game database and is run by GameShortcutTask,
 * which scheduleGameShortcut hands to a background thread. The remaining methods post
 * notifications for pushes and query the package manager or InstalledPackageCache.
 */
package cn.garnera.tool.market.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.BufferSizes;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.KeyUtil;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.PushEntity;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.ui.activity.LauncherToHongBaoActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.activity.OneKeyCleanActivity;
import cn.garnera.tool.market.ui.fragment.MainFragment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ShortcutUtils {

    /**
     * Stacks two icons whose alphas sum to 255, e.g. alpha 64 gives the start layer 64 and the end
     * layer 191; mutate gives each drawable its own state, so the alpha does not change other
     * users of the same resource.
     */
    private static Drawable createCrossfadeDrawable(int alpha) {
        Drawable start = AppUtils.getDrawable2(R.drawable.ic_crossfade_start);
        start.mutate();
        start.setAlpha(alpha);
        Drawable end = AppUtils.getDrawable2(R.drawable.ic_crossfade_end);
        end.mutate();
        end.setAlpha(255 - alpha);
        LayerDrawable ascending = new LayerDrawable(new Drawable[]{start, end});
        // The bounds take the start icon's intrinsic size, so both layers are sized to match the
        // start icon.
        ascending.setBounds(0, 0, start.getIntrinsicWidth(), start.getIntrinsicHeight());
        return ascending;
    }

    public static void copyGameDatabase() {
        File dest = AppUtils.getContext().getDatabasePath("android_games.db");
        // the bundled database is only copied when the local one is missing or its checksum differs
        if (dest.exists()) {
            String md5 = KeyUtil.md5(dest);
            if (md5.equals("3522fb86df5dce4520dd2be2561866b8")) return;
        }

        final Context context = AppUtils.getContext();
        String filename = dest.getAbsolutePath();
        AssetManager assets = context.getAssets();
        byte[] chunk = BufferSizes.smallCache.getBuf(4096);

        InputStream is = null;
        FileOutputStream os = null;
        try {
            // Opening the output first creates or truncates the database file before the asset is
            // opened.
            os = new FileOutputStream(filename);
            is = assets.open("android_games.db");
            int length;
            // Copies in chunks of up to 4096 bytes until read reports the end of the stream.
            while ((length = is.read(chunk)) > 0) {
                os.write(chunk, 0, length);
            }
        } catch (Exception ex) {
            // Any failure is printed and swallowed, so the caller goes on, and the checksum is
            // checked again on the next call.
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly((Closeable) is);
        }
    }

    public static void addMainShortcut(Context context) {
        String packageName = AppContext.getInstance().getPackageName();
        // The target is a class named by the package plus a fixed suffix; removeMainShortcut
        // builds the same name, so both refer to one shortcut.
        String className = packageName + ".iTools_Main";
        int drawable = R.drawable.ic_launcher_main;
        String name = AppUtils.getStringById(R.string.app_name);
        installShortcut(context, className, drawable, name);
    }

    /**
     * Builds the launch intent for className in this app's package with MAIN, LAUNCHER and
     * NEW_TASK, and sends it inside the install broadcast along with the label and an icon
     * resource reference.
     */
    private static void installShortcut(Context context, String className, @DrawableRes int drawableId, String name) {
        Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        installShortcutIntent.putExtra("duplicate", false);

        // This extra sits on the broadcast, not on the launch intent.
        installShortcutIntent.putExtra("launch_from", "shortcut");

        installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, drawableId);
        installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        Intent shortcutIntent = new Intent();
        shortcutIntent.setClassName(AppUtils.getPackageName(), className);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        context.sendBroadcast(installShortcutIntent);
    }

    private static void showPushNotification(PushEntity push) {
        Intent notifyIntent = new Intent(AppContext.getInstance(), MainActivity.class);
        // The push and MainFragment's class name travel as extras for MainActivity.
        notifyIntent.putExtra("push", push);
        notifyIntent.putExtra("host_class_name", MainFragment.class.getName());
        showNotification(push, notifyIntent);
    }

    public static void showNotification(PushEntity push, Intent notifyIntent) {
        NotificationManager nm =
            (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(AppContext.getInstance());
        b.setAutoCancel(true);
        b.setOngoing(false);
        b.setContentTitle(push.title);
        b.setContentText(push.comment);
        b.setSmallIcon(R.drawable.ic_launcher_main);
        // The id comes from the current second times 100, so two notifications in the same second
        // share an id and the second one replaces the first; its pending intent takes the second's extras.
        long time = System.currentTimeMillis() / 1000L;
        // The cast keeps only the low 32 bits of the long product, so the id can wrap and be
        // negative; the same value is also the pending intent's request code.
        int id = (int) (time * 100L);
        // FLAG_ONE_SHOT lets the pending intent fire only once, and setAutoCancel removes the
        // notification when it is tapped.
        PendingIntent contentIntent = PendingIntent.getActivity(AppContext.getInstance(), id,
            notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        b.setContentIntent(contentIntent);

        b.build();
        nm.notify(id, b.build());
    }

    public static void scheduleGameShortcut(String intentName, String shortcutName) {
        // The argument order flips here: intentName becomes GameShortcutTask's className, the
        // activity the shortcut launches, and shortcutName becomes its label.
        ThreadHelper.runInBackground(new GameShortcutTask(shortcutName, intentName));
    }

    public static boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        // A null name, or one the package manager does not know, yields false.
        if (null != packageName) {
            PackageInfo packageInfo = null;
            try {
                packageInfo =
                    AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            installed = null != packageInfo;
        }
        return installed;
    }

    public static boolean isUpdateAvailable(String packageName, int versionCode) {
        boolean hasUpdate = false;
        if (!TextUtils.isEmpty(packageName) || versionCode > 0) {
            // Returns true only when the cache has the package and its installed versionCode is
            // below the given one, e.g. installed 5 with 7 offered gives true, and 7 with 7 gives
            // false.
            PackageInfo packageInfo = InstalledPackageCache.getInstance().getPackageInfo(packageName);
            if (packageInfo != null) {
                hasUpdate = packageInfo.versionCode < versionCode;
            }
        }
        return hasUpdate;
    }

    public static void removeMainShortcut(Context context) {
        String packageName = AppContext.getInstance().getPackageName();
        String className = packageName + ".iTools_Main";
        int drawable = R.drawable.ic_launcher_main;
        String name = AppUtils.getStringById(R.string.app_name);
        uninstallShortcut(context, className, drawable, name);
    }

    /**
     * Mirrors installShortcut with the uninstall action, sending the same name, icon and launch
     * intent so the broadcast describes the shortcut that was added.
     */
    private static void uninstallShortcut(Context context, String className, @DrawableRes int drawableId, String name) {
        Intent unInstallShortcutIntent =
            new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        unInstallShortcutIntent.putExtra("duplicate", false);

        unInstallShortcutIntent.putExtra("launch_from", "shortcut");

        unInstallShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, drawableId);
        unInstallShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        Intent shortcutIntent = new Intent();
        shortcutIntent.setClassName(AppUtils.getPackageName(), className);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        unInstallShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        context.sendBroadcast(unInstallShortcutIntent);
    }

    public static void addHongbaoShortcut(Context context) {
        String packageName = AppContext.getInstance().getPackageName();
        // Follows the same pattern as the main shortcut with a different class suffix and icon;
        // removeHongbaoShortcut must use the identical suffix to address it.
        String className = packageName + ".iToolsHongbao_2017";
        int drawable = R.mipmap.ic_shortcut_hongbao;
        String name = AppUtils.getStringById(R.string.app_name);
        installShortcut(context, className, drawable, name);
    }

    public static void removeHongbaoShortcut(Context context) {
        String packageName = AppContext.getInstance().getPackageName();
        String className = packageName + ".iToolsHongbao_2017";
        int drawable = R.mipmap.ic_shortcut_hongbao;
        String name = AppUtils.getStringById(R.string.app_name);
        uninstallShortcut(context, className, drawable, name);
    }

    public static void addOneKeyCleanShortcut(Context context) {
        // The target here is OneKeyCleanActivity's full class name instead of a name built from
        // the package plus a suffix.
        String className = OneKeyCleanActivity.class.getName();
        int drawable = R.drawable.ic_shortcut_one_key_clean;
        String name = AppUtils.getStringById(R.string.app_name);
        installShortcut(context, className, drawable, name);
    }

    private static void addLauncherToHongBaoShortcut(Context context) {
        String className = LauncherToHongBaoActivity.class.getName();
        int drawable = R.mipmap.ic_shortcut_launcher_hongbao;
        // Uses its own label string rather than the app name that the other shortcuts use.
        String name = AppUtils.getStringById(R.string.shortcut_hongbao_name);
        installShortcut(context, className, drawable, name);
    }
}
