/*
 * Specialises the download task for APK files. It carries four extra values that round-trip
 * through the persisted Download entity in onBind and onUnbind, and through the legacy
 * ContentValues and Cursor path. On completion it parses the downloaded archive into an ApkInfo,
 * which isInstalled and the manager's filtering rely on.
 */
package cn.garnera.tool.market.download;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.utils.database.pojo.Download;

/**
 *  APK下载任务
 */
public final class ApkDownloadTask extends DownloadTask {
    private boolean checked = false;
    /**
     * Null until onComplete parses the archive successfully.
     */
    private ApkInfo apkInfo;

    private String extra1;

    private String extra2;

    private int extra3;

    private String extra4;

    @Override
    public final void onComplete() {
        ApkInfo apkInfo = new ApkInfo();
        PackageManager pm = AppUtils.getPackageManager();
        String filePath = getFilePath();
        // getPackageArchiveInfo returns null when the file is missing or is not a readable APK.
        // Only a parsed result replaces the field, so after a failure the field keeps its earlier
        // value.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, 0);
        if (packageInfo != null) {
            // 成功解析下载完成的APK
            apkInfo.setValid(true);
            apkInfo.setFilePath(getFilePath());
            // The archive info carries no source path, so without these two assignments loadLabel
            // could not read the app label from the APK's resources.
            packageInfo.applicationInfo.sourceDir = filePath;
            packageInfo.applicationInfo.publicSourceDir = filePath;
            apkInfo.setPackageName(packageInfo.packageName);
            apkInfo.setVersionName(packageInfo.versionName);
            apkInfo.setVersionCode(packageInfo.versionCode);
            apkInfo.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
            this.apkInfo = apkInfo;
        } else {
            apkInfo.setValid(false);
        }
    }

    @Override
    @Deprecated
    final void loadFromValues(ContentValues values) {
        // Writes the extras into the row being inserted, under DATA1 to DATA4, so they are stored
        // alongside the core columns.
        values.put(DownloadColumn.DATA1.columnName, extra1);
        values.put(DownloadColumn.DATA2.columnName, extra2);
        values.put(DownloadColumn.DATA3.columnName, extra3);
        values.put(DownloadColumn.DATA4.columnName, extra4);
    }

    @Override
    @Deprecated
    final void loadFromCursor(Cursor cursor) {
        // Column indices are fixed, so the cursor must return full rows in DownloadColumn order.
        extra1 = cursor.getString(DownloadColumn.DATA1.columnIndex);
        extra2 = cursor.getString(DownloadColumn.DATA2.columnIndex);
        extra3 = cursor.getInt(DownloadColumn.DATA3.columnIndex);
        extra4 = cursor.getString(DownloadColumn.DATA4.columnIndex);
    }

    @Override
    public final void onBind(Download entity) {
        extra1 = entity.getData1();
        extra2 = entity.getData2();
        // The entity stores data3 as text. Null or empty text becomes 0, and "3" gives 3;
        // non-numeric text makes parseInt throw NumberFormatException.
        extra3 = Integer.parseInt(TextUtils.isEmpty(entity.getData3()) ? "0" : entity.getData3());
        extra4 = entity.getData4();
    }

    @Override
    public final void onUnbind(Download entity) {
        entity.setData1(extra1);
        entity.setData2(extra2);
        entity.setData3(String.valueOf(extra3));
        entity.setData4(extra4);
    }

    @Override
    public final void setResumable(boolean resumable) {
        checked = resumable;
    }

    @Override
    public final boolean isResumable() {
        return checked;
    }

    public final void setExtra1(String extra) {
        extra1 = extra;
    }

    public final void setExtra2(String extra) {
        extra2 = extra;
    }

    public final void setExtra3(int extra) {
        this.extra3 = extra;
    }

    public final void setExtra4(String extra) {
        extra4 = extra;
    }
    
    public final String getExtra1() {
        return extra1;
    }

    public final String getExtra2() {
        return extra2;
    }

    private int getExtra3() {
        return extra3;
    }

    public final String getExtra4() {
        return extra4;
    }

    public final ApkInfo getApkInfo() {
        return apkInfo;
    }

    /** 同 {@link #getFilePath()} */
    public final String getApkPath() {
        return getFilePath();
    }

    /** 同 {@link #setResumable} */
    public final void setChecked(boolean checked) {
        setResumable(checked);
    }

    /**
     * 下载的apk的这个版本是否已经安装
     */
    public final boolean isInstalled() {
        if (apkInfo == null) {
            return false;
        }
        // True only when the versions match exactly. For example, a downloaded versionCode 12
        // against an installed 11 gives false, and a package that is not installed also gives
        // false.
        PackageInfo installed = InstalledPackageCache.getInstance().getPackageInfo(apkInfo.getPackageName());
        return installed != null && installed.versionCode == apkInfo.getVersionCode();
    }
}
