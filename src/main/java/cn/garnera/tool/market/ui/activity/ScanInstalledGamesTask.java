/*
 * Background scan that finds installed games. It lists the installed packages, filters them, and
 * keeps only those whose package-name CRC64 appears in a local games database. It then sorts the
 * matches by APK size, largest first, and posts them to the UI thread. The database copy step runs
 * before the database is opened. It shares nothing with the activity except the posted list.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.Crc64;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.utils.ShortcutUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ScanInstalledGamesTask implements Runnable {

    final MyGameActivity activity;

    ScanInstalledGamesTask(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShortcutUtils.copyGameDatabase();
        PackageManager pm = AppUtils.getPackageManager();
        final List<PackageInfo> packages = pm.getInstalledPackages(0);
        ArrayList<ScanRecord> itoolsGames = new ArrayList<>();
        // MODE_PRIVATE opens the database in the app's own storage, creating it if it does not
        // exist.
        SQLiteDatabase db = activity.openOrCreateDatabase("android_games.db",
                Context.MODE_PRIVATE, null);
        for (PackageInfo info : packages) {
            // 排除自身
            if (info.packageName.equals(AppUtils.getPackageName())) continue;
            // Packages are skipped in order: first this app, then apps with the FLAG_SYSTEM bit,
            // then APKs of 1,048,576 bytes or less, so an APK of exactly 1 MiB is excluded.
            ApplicationInfo appInfo = info.applicationInfo;
            // 排除系统游戏
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
            // 排除尺寸过小的游戏
            if (FileUtils.getSize(info.applicationInfo.sourceDir)
                    <= 1024 * 1024) continue;
            // The lookup key is the CRC64 of the package name, matched against the _id column of
            // table a.
            long crc64 = Crc64.crc64(appInfo.packageName);
            // The key is formatted into the SQL as a signed decimal, so a negative CRC appears
            // with a minus sign.
            Cursor cursor = db.rawQuery(String.format("select count(*) from a where _id = %d",
                    Long.valueOf(crc64)), null);
            // 只保留库中存在的游戏
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                // A count above zero means the package is listed in the database.
                if (count > 0) {
                    // Record fields hold: path the app label, title the package name, type the APK
                    // size cast to int, size the last update time in milliseconds, summary the APK
                    // path.
                    ScanRecord d = new ScanRecord();
                    d.path = appInfo.loadLabel(pm).toString();
                    d.title = info.packageName;
                    d.type = (int) FileUtils.getSize(info.applicationInfo.sourceDir);
                    d.size = info.lastUpdateTime;
                    d.summary = info.applicationInfo.sourceDir;
                    itoolsGames.add(d);
                }
            }
            // The cursor is closed for each package, so at most one is open at a time.
            cursor.close();
        }
        db.close();
        // The sort runs on this background thread, on the type field, which is the APK size,
        // largest first.
        Collections.sort(itoolsGames, new ScanSizeDescComparator(this));
        // Only the finished, sorted list crosses to the UI thread.
        ThreadHelper.postToUiThread(
                new ShowScannedGamesTask(this, itoolsGames)
        );
    }

}
