/* Stand-in for the Chrisplus RootManager library (com.chrisplus.rootmanager, not served by Maven Central):
 * small helpers of the root shell. */
package com.chrisplus.rootmanager.utils;

import android.os.Build;
import android.os.Looper;
import android.util.Log;

public final class RootUtils {

    private RootUtils() {
    }

    /** Root commands block; they belong on a worker thread. Logs a warning when run on the main thread. */
    public static void checkUIThread() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("RootManager", "root command run on the main thread");
        }
    }

    /** Android 4.0.x needs LD_LIBRARY_PATH set for pm to run under su. */
    public static boolean isNeedPathSDK() {
        return Build.VERSION.SDK_INT == 14 || Build.VERSION.SDK_INT == 15;
    }
}
