/*
 * Builds a home-screen shortcut whose icon is a 2x2 collage of installed games. It first puts the
 * bundled game database in place, then scans installed packages and keeps those matched in the
 * database by the CRC64 of their package name. It sorts the matches and, when there are at least
 * four, draws the first four icons onto one bitmap and broadcasts an install-shortcut intent that
 * launches className in this app. With fewer than four matches the run ends with no broadcast and
 * no preference write.
 */
package cn.garnera.tool.market.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.Crc64;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.selection.ScanRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class GameShortcutTask implements Runnable {
    final String shortcutName;
    final String className;

    GameShortcutTask(final String shortcutName, final String className) {
        this.shortcutName = shortcutName;
        this.className = className;
    }

    @Override
    public final void run() {
        // Must run before the database is opened below, so the query sees the bundled copy rather
        // than an empty database that openOrCreateDatabase would create.
        ShortcutUtils.copyGameDatabase();
        PackageManager pm = AppUtils.getPackageManager();
        List<PackageInfo> packageList =
            pm.getInstalledPackages(0);
        List<ScanRecord> inputGameList = new ArrayList<ScanRecord>();
        Context context = AppUtils.getContext();
        SQLiteDatabase db = context.openOrCreateDatabase("android_games.db", Context.MODE_PRIVATE, null);
        // collect installed non-system apps larger than 1 MB that the bundled game database knows
        for (PackageInfo each : packageList) {
            // This app itself never counts as a game.
            if (each.packageName.equals(AppUtils.getPackageName())) continue;
            final ApplicationInfo appInfo = each.applicationInfo;
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            long size = FileUtils.getSize(each.applicationInfo.sourceDir);
            if (size > 1024 * 1024) {
                // The table's _id column is matched against the 64-bit CRC of the package name,
                // which is formatted into the SQL with %d.
                String sql = String.format("select count(*) from a where _id = %d",
                    Crc64.crc64(appInfo.packageName));
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, null);
                    if (cursor.moveToFirst()) {
                        int count = cursor.getInt(0);
                        if (count > 0) {
                            // The record holds the label in path, the package name in title, the
                            // APK size cut to int in type, the last update time in size and the
                            // APK path in summary; the icon lookup below treats title as a package
                            // name.
                            ScanRecord r = new ScanRecord();
                            r.path = appInfo.loadLabel(pm).toString();
                            r.title = each.packageName;
                            r.type = (int) FileUtils.getSize(each.applicationInfo.sourceDir);
                            r.size = each.lastUpdateTime;
                            r.summary = each.applicationInfo.sourceDir;
                            inputGameList.add(r);
                        }
                    }
                } catch (Exception ex) {
                    // A failure while querying or building the record is printed, and only that
                    // package is skipped; the loop goes on.
                    ex.printStackTrace();
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        }

        db.close();

        if (inputGameList.size() >= 4) {
            Collections.sort(inputGameList, new DescendingCountComparator(this));
            Bitmap b0 = AppUtils.getAppIconBitmap(inputGameList.get(0).title);
            Bitmap b1 = AppUtils.getAppIconBitmap(inputGameList.get(1).title);
            Bitmap b2 = AppUtils.getAppIconBitmap(inputGameList.get(2).title);
            Bitmap b3 = AppUtils.getAppIconBitmap(inputGameList.get(3).title);
            int iconSize = AppUtils.dipToPx(48);
            Bitmap bg = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            Paint paint = new Paint();
            // The same paint, with alpha 0xA0, also draws the four icons, so they come out partly
            // transparent like the backdrop.
            paint.setColor(0xA0FFFFFF);

            RectF r = new RectF(0, 0, iconSize, iconSize);
            int radius = AppUtils.dipToPx(2);
            canvas.drawRoundRect(r, radius, radius, paint);
            // four icons laid out as a 2x2 grid
            int padding = AppUtils.dipToPx(3);
            Rect br0 = new Rect(0, 0, b0.getWidth(), b0.getHeight());
            Rect br1 = new Rect(0, 0, b1.getWidth(), b1.getHeight());
            Rect br2 = new Rect(0, 0, b2.getWidth(), b2.getHeight());
            Rect br3 = new Rect(0, 0, b3.getWidth(), b3.getHeight());
            // Worked grid, if 48 dp is 48 px and 3 dp is 3 px: the cells are (3,3)-(23,23),
            // (25,3)-(45,23), (3,25)-(23,45) and (25,25)-(45,45), so each icon is 20 px square
            // with a 2 px gap and a 3 px margin.
            Rect bg0 = new Rect(padding, padding, iconSize / 2 - padding / 2, iconSize / 2 - padding / 2);
            Rect bg1 = new Rect(iconSize / 2 + padding / 2, padding, iconSize - padding, iconSize / 2 - padding / 2);
            Rect bg2 = new Rect(padding, iconSize / 2 + padding / 2, iconSize / 2 - padding / 2, iconSize - padding);
            Rect bg3 = new Rect(iconSize / 2 + padding / 2, iconSize / 2 + padding / 2, iconSize - padding, iconSize - padding);
            canvas.drawBitmap(b0, br0, bg0, paint);
            canvas.drawBitmap(b1, br1, bg1, paint);
            canvas.drawBitmap(b2, br2, bg2, paint);
            canvas.drawBitmap(b3, br3, bg3, paint);

            Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // Setting the duplicate extra to false asks the launcher not to add a second shortcut
            // of the same name.
            installShortcutIntent.putExtra("duplicate", false);

            installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            // Unlike ShortcutUtils.installShortcut, this sends the icon as the bitmap itself
            // rather than as a resource reference.
            installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bg);

            Intent shortcutIntent = new Intent();
            shortcutIntent.setClassName(AppUtils.getPackageName(), className);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            AppUtils.getContext().sendBroadcast(installShortcutIntent);
            // Stamped only after the broadcast is sent, recording when the game shortcut was
            // created.
            PreferenceStore.putLong("config", "my_game_create_time",
                System.currentTimeMillis());
        }
    }
}
