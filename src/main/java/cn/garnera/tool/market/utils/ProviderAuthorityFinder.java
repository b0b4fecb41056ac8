/*
 * Finds the content-provider authority of the current home app by matching a permission keyword
 * against the providers that package declares. getHomePackage resolves the home intent, and
 * findProviderAuthority scans that package's providers. Every failure along the way yields null.
 */
package cn.garnera.tool.market.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

public final class ProviderAuthorityFinder {

    /**
     * The keywords are matched as substrings, so a permission such as "x.permission.READ_SETTINGS"
     * matches READ_SETTINGS.
     */
    public static final String READ_SETTINGS_PERMISSION = "READ_SETTINGS";
    public static final String WRITE_SETTINGS_PERMISSION = "WRITE_SETTINGS";

    private ProviderAuthorityFinder() {

    }

    private static String getHomePackage(Context context) {
        String homePackage = null;
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // If resolveActivity returns null, the exception that follows is caught and the result
            // is null.
            ResolveInfo resolveInfo = context.getPackageManager()
                    .resolveActivity(intent, 0);
            // A result from the framework package "android" is treated as no home app.
            if (!resolveInfo.activityInfo.packageName.equals("android")) {
                homePackage = resolveInfo.activityInfo.packageName;
            }
        } catch (Exception e) {
            // ignore
        }

        return homePackage;
    }

    /**
     * find the home launcher's content provider authority by permission
     *
     * @param context
     * @param permissionType {@link #READ_SETTINGS_PERMISSION} or {@link #WRITE_SETTINGS_PERMISSION}
     * @return authority or null if error.
     */
    private static String findProviderAuthority(Context context,
                                                String permissionType) {
        if (TextUtils.isEmpty(permissionType) || context == null) {
            return null;
        }
        String homePackage = getHomePackage(context);
        if (TextUtils.isEmpty(homePackage)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    homePackage, PackageManager.GET_PROVIDERS);
            if (info != null && info.providers != null) {
                // Because && binds tighter than ||, a provider matches if either its non-empty
                // read or write permission contains the keyword. The first match in declaration
                // order wins.
                for (ProviderInfo pi : info.providers) {
                    if (!TextUtils.isEmpty(pi.readPermission)
                            && pi.readPermission.contains(permissionType)
                            || !TextUtils.isEmpty(pi.writePermission)
                            && pi.writePermission.contains(permissionType)) {
                        return pi.authority;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // This is reached when no provider matches, the package has no providers, or the lookup
        // threw.
        return null;
    }
}
