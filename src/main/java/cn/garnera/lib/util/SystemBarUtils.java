/*
 * Reads and adjusts system UI details for an activity or context: the theme's action bar height,
 * the home view, window flags, a hasSmartBar flag, the framework navigation bar height, and an
 * overlay permission check done through AppOps. Reflection is used for members the code can't call
 * directly. Failures are printed and fall back to false for hasSmartBar and true for the overlay
 * check.
 */
package cn.garnera.lib.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cn.garnera.lib.appbase.AppUtils;

public final class SystemBarUtils {
    @TargetApi(value=11)
    private static int getActionBarHeight(Context context) {
        TypedValue actionBarHeight = new TypedValue();
        // On SDK 11 and below the TypedValue stays unresolved with data 0, so the height computed
        // below is 0.
        if(Build.VERSION.SDK_INT >11) {
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarHeight, true);
        }

        return TypedValue.complexToDimensionPixelSize(actionBarHeight.data, context.getResources().getDisplayMetrics());
    }

    @TargetApi(value=11)
    private static ImageView getHomeButton(Activity activity) {
        // Below SDK 11 this returns null; otherwise it returns the view with that id, or null if
        // the activity has none.
        return (ImageView)(Build.VERSION.SDK_INT >= 11 ? activity.findViewById(16908332):null);
    }

    private static void setNotFullscreen(Context context, boolean bankaiLayout) {

        // A non-Activity context has no window here, so nothing happens.
        if(context instanceof Activity) {

            Activity activity = (Activity)context;
            Window win = activity.getWindow();
            // When true, only 2048 is added; when false, 1024 is added and 2048 cleared.
            if(bankaiLayout) {
                win.addFlags(2048);
            }else {
                win.addFlags(1024);
                win.clearFlags(2048);
            }
        }
    }

    public static boolean hasSmartBar() {
        boolean status = false;

        try {
            // Build is searched by reflection for a static hasSmartBar method; when it isn't
            // there, NoSuchMethodException is caught and false is returned.
            Method e = Build.class.getMethod("hasSmartBar", new Class[0]);
            status = ((Boolean)e.invoke((Object)null, new Object[0])).booleanValue();
        }catch(NoSuchMethodException e) {
            e.printStackTrace();
        }catch(InvocationTargetException e) {
            e.printStackTrace();
        }catch(IllegalAccessException e) {
            e.printStackTrace();

        }
        return status;
    }

    private static int getNavigationBarHeight(Context ctx) {
        int resourceId = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        return ctx.getResources().getDimensionPixelSize(resourceId);
    }

    private static boolean hasOverlayPermission(Context context) {
        boolean hasPermission = true;

        try {
            PackageManager e = context.getPackageManager();
            String packageName = AppUtils.getPackageName();
            ApplicationInfo appInfo = e.getPackageInfo(packageName, 0).applicationInfo;
            Class contextClass = Class.forName("android.content.Context");
            Field field = contextClass.getDeclaredField("APP_OPS_SERVICE");
            field.setAccessible(true);
            Object value = field.get(contextClass);
            // A non-String field value means there is no AppOps service name, which is reported as
            // no permission.
            if(!(value instanceof String)) {
                hasPermission = false;
            }else {
                String serviceName = (String)value;
                Object appOpsService = contextClass.getMethod("getSystemService", new Class[]{String.class}).invoke(context, new Object[]{serviceName});
                Class appOpsClass = Class.forName("android.app.AppOpsManager");
                Field modeField = appOpsClass.getDeclaredField("MODE_ALLOWED");
                modeField.setAccessible(true);
                int modeAllowed = modeField.getInt(appOpsClass);
                Method method = appOpsClass.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                // checkOp takes the op code, the app uid and the package name, and returns a mode
                // that is compared against MODE_ALLOWED.
                int mode = ((Integer)method.invoke(appOpsService, new Object[]{Integer.valueOf(24), Integer.valueOf(appInfo.uid), AppUtils.getPackageName()})).intValue();
                hasPermission = mode == modeAllowed;
            }
        }catch(Exception e) {
            // Any reflection or lookup failure leaves hasPermission at its initial true.
            e.printStackTrace();
        }

        return hasPermission;
    }


}
