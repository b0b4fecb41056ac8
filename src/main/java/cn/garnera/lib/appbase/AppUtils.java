/*
 * Gives static access to app-wide Android services, resources, package data, unit conversions and
 * device identifiers, all read through the single Context stored by setContext. Most methods
 * dereference that context, so setContext must run before them or they throw NullPointerException.
 * Lookups that can fail fall back to defaults: a null icon, an empty checksum, version name
 * "1.0.0" or version code 1. Pixel conversions use the context's display metrics and round to the
 * nearest whole pixel.
 */
package cn.garnera.lib.appbase;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.garnera.lib.net.HttpHelper;
import cn.garnera.tool.market.R;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.lib.util.KeyUtil;

import java.io.File;

public final class AppUtils {

    /**
     * Default channel until setChannelName replaces it.
     */
    private static String channelName = "sample_dev";
    /**
     * Kept in a static field, so the Context passed to setContext stays referenced for as long as
     * the class is loaded.
     */
    private static Context appContext;

    private static float getDensity() {
        return AppUtils.appContext.getResources().getDisplayMetrics().density;
    }

    public static PackageManager getPackageManager() {
        return AppUtils.appContext.getPackageManager();
    }

    public static int getStatusBarHeight() {
        Resources resources = AppUtils.appContext.getResources();
        // Looks up the framework status bar dimension by name. getIdentifier returns 0 when no
        // such resource exists, and the height then stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        return height;
    }

    public static int getScreenWidth() {
        Point point = getScreenSize(appContext);
        return point.x;
    }

    public static int getScreenHeight() {
        Point point = getScreenSize(appContext);
        return point.y;
    }

    @SuppressLint("NewApi")
    public static boolean hasPermission(String permission) {
        // checkSelfPermission exists from API 23. Earlier releases ask PackageManager about this
        // app's own package instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return getPackageManager().checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static void setChannelName(String inputChannelName) {
        // Stores the name first, then ensures the HttpHelper instance exists before initDeviceInfo
        // is called.
        channelName = inputChannelName;
        HttpHelper.getInstance();
        HttpHelper.initDeviceInfo();
    }

    public static String getChannelName() {
        return channelName;
    }

    public static Resources getResources() {
        return AppUtils.appContext.getResources();
    }

    public static Object getSystemService(String name) {
        return AppUtils.appContext.getSystemService(name);
    }

    public static int getDimensionOffset(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    public static Drawable getDrawable2(int resId) {
        return AppUtils.appContext.getResources().getDrawable(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable2(resId);
    }


    public static Uri getResourceUri(int resId) {
        // Needs no context: it builds a URI with scheme res and the decimal id as its path, so id
        // 42 gives path "42".
        Uri uri = new Uri.Builder().scheme("res")
                .path(String.valueOf(resId))
                .build();
        return uri;
    }

    public static ApplicationInfo getApplicationInfo2() {
        return appContext.getApplicationInfo();
    }

    private static ContentResolver getContentResolver() {
        return appContext.getContentResolver();
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static int dipToPx(int dipValue) {
        // Widens the int to float and rounds through dpToPx.
        return dpToPx(dipValue);
    }

    public static float dpToPxFloat(float dpValue) {
        // Same conversion as dpToPx, but without rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, AppUtils.appContext.getResources().getDisplayMetrics());
    }

    public static String getString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    private static AssetManager getAssetManager() {
        return appContext.getAssets();
    }

    public static String getStringById(int id) {
        return appContext.getString(id);
    }

    public static String[] getStringArray(int resId) {
        return appContext.getResources().getStringArray(resId);
    }

    public static String[] getStringArray2(int resId) {
        return getStringArray(resId);
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    public static int getDimensionPixelSize(int resId) {
        return appContext.getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getColor2(int resId) {
        return appContext.getResources().getColor(resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }


    private static Drawable getAppIconDrawable(String pkgName) {
        Drawable icon = null;
        ApplicationInfo appInfo;
        // Any failure, such as a package that is not installed, is printed and leaves icon as
        // null.
        try {
            appInfo = appContext.getPackageManager().getApplicationInfo(pkgName, 0);
            icon = appInfo.loadIcon(appContext.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return icon;
    }

    public static Bitmap getAppIconBitmap(String pkgName) {
        Bitmap bitmap;
        try {
            // A missing package or a failed drawable-to-bitmap conversion is caught and returns
            // null.
            bitmap = BitmapUtils.drawableToBitmap(appContext.getPackageManager().getApplicationInfo(pkgName, 0)
                    .loadIcon(appContext.getPackageManager()));
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 返回清单的Meta标签内容
     */
    private static String getMetaData(String key) {
        // A null key returns null at once. A missing key, an absent meta-data bundle or an
        // unresolvable own package also give null.
        if (key == null) return null;

        String value;
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo != null ? appInfo.metaData : null;
            value = metaData != null ? metaData.getString(key) : null;
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static float getFixedDimension() {
        return getResources().getDimension(R.dimen.fixedDimen);
    }

    public static String getWifiMacAddress() {
        WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // When there is no connection info, the result is an empty string rather than null.
        String macAddress = info == null ? "" : info.getMacAddress();
        return macAddress;
    }

    public static String getDeviceId() {

        String deviceIdentifier;

        // Before API 23 the id mixes telephony identifiers with ANDROID_ID; from API 23 the Wi-Fi
        // MAC takes their place. String concatenation turns any null part into the text "null"
        // before hashing, so a hash is still produced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice = tm.getDeviceId();
            String tmSerial = tm.getSimSerialNumber();
            String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceIdentifier = KeyUtil.hashString(tmDevice + tmSerial + androidId);

        } else {
            String wifiMac = getWifiMacAddress();
            String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceIdentifier = KeyUtil.hashString(wifiMac + androidId);
        }

        return deviceIdentifier;
    }

    public static String getPackageChecksum(String pkgName) {
        String checksum = "";
        try {
            // Only the first signing certificate is hashed. A missing package or an empty
            // signature array throws inside the try and leaves the empty string.
            PackageInfo pi = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signs = pi.signatures;
            Signature sign = signs[0];
            byte[] bytes = sign.toByteArray();
            checksum = KeyUtil.hashBytes(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checksum;
    }

    public static String getVersionName() {
        // Returned unchanged if the app's own package info cannot be found.
        String versionName = "1.0.0";
        try {
            versionName = AppUtils.appContext.getPackageManager().getPackageInfo(AppUtils.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int getVersionCode() {
        // Returned unchanged if the app's own package info cannot be found.
        int versionFileCode = 1;
        try {
            versionFileCode = AppUtils.appContext.getPackageManager().getPackageInfo(AppUtils.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e0) {
            e0.printStackTrace();
        }

        return versionFileCode;
    }

    private static Point getScreenSize(Context context) {
        // Reads metrics of the default display, so width and height follow the current
        // orientation.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        Point size = new Point(dm.widthPixels, dm.heightPixels);

        return size;
    }

    public static int dpToPx(float dpValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, AppUtils.appContext.getResources().getDisplayMetrics());
        // Adds 0.5 before truncating to round to the nearest pixel. At density 2.0, 10.3dp gives
        // 20.6px, then 21.1, then 21. Negative results round toward zero, so -0.7 becomes 0.
        return (int) (px + 0.5);
    }

    private static int pxToSp(float pxValue) {
        float scale = AppUtils.appContext.getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity, which includes the user's font scale. At scale 1.5, 30px gives
        // 20.0, then 20.5, truncated to 20.
        return (int) (pxValue / scale + 0.5f);
    }

    private static int spToPx(float spValue) {
        // Rounds the same way as dpToPx, but with the SP unit, so the user's font scale is
        // applied.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, AppUtils.appContext.getResources().getDisplayMetrics());
        return (int) (px + 0.5);
    }

    private static <T extends View> T inflateView(int resId, ViewGroup parent) {
        // Unchecked cast: a mismatched T fails with ClassCastException where the result is
        // assigned. With a non-null parent, inflate attaches the view and returns the parent, not
        // the inflated view.
        return (T) LayoutInflater.from(appContext).inflate(resId, parent);
    }

    private static <T extends View> T inflateView(int resId, ViewGroup parent, boolean attachToRoot) {
        return (T) LayoutInflater.from(appContext).inflate(resId, parent, attachToRoot);
    }

    private static File getCacheDirectory() {
        return appContext.getCacheDir();
    }

    private static File getExternalCacheDirectory() {
        // Can be null when external storage is not available.
        return appContext.getExternalCacheDir();
    }

    private static String getDeviceIdentifier() {
        // Uses the same formula as the API 23 branch of getDeviceId, whatever the API level.
        String wifiMacAddr = getWifiMacAddress();
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = KeyUtil.hashString(wifiMacAddr + androidId);
        return deviceId;
    }


}
