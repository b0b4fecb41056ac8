/*
 * Small process and thread helpers: a lowercase hex SHA-1 of a string, a main-thread check, and
 * two lookups over ActivityManager's running-process list. One lookup tests whether this app's
 * main process is in the foreground; the other finds the current process name by pid. The methods
 * share no state and need no call order.
 */
package cn.garnera.lib.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;

public final class AppUtils {
    //Hex字符串
    static String sha1Hex(String sams) {
        String mDigitsLowercaseSha1 = null;
        // Null or empty input skips hashing and returns null; a digest failure is swallowed and
        // also yields null.
        if(sams!=null&&sams.length()!=0) {
            final char mDigitsLowercase[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

            try {
                final MessageDigest digester = MessageDigest.getInstance("SHA1");
                // getBytes() uses the platform default charset, so the hash is taken over the
                // bytes of that encoding.
                digester.update(sams.getBytes());
                byte[] bytes = digester.digest();
                // SHA-1 gives 20 bytes, so a non-null result is always 40 hex characters.
                char[] chars = new char[bytes.length * 2];
                int p = 0;
                for (byte b : bytes) {
                    // The byte is sign-extended to int, but the mask keeps only four bits: byte
                    // 0xAB gives 'a' here and 'b' on the next line.
                    chars[p++] = mDigitsLowercase[b >>> 4 & 0xF];
                    chars[p++] = mDigitsLowercase[b & 0xF];
                }
                mDigitsLowercaseSha1 = new String(chars);
            } catch (Exception ex) {
            }
        }
        return mDigitsLowercaseSha1;
    }

    //判断是否处于主线程
    public static boolean isMainThread() {
        // A thread without a Looper has myLooper() null, so it reads as not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    //app在front or back
    private static boolean isAppForeground(final Context context) {
        final ActivityManager activityManager = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName = context.getApplicationContext().getPackageName();
        final List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if(appProcesses != null) {
            final Iterator<RunningAppProcessInfo> iterator = appProcesses.iterator();
            while(true) {

                if(!iterator.hasNext()) {
                    break;
                }
                final RunningAppProcessInfo appProcess = iterator.next();
                // Only a foreground process whose name equals the package name counts, so secondary
                // processes such as ":remote" are ignored.
                if((appProcess.processName.equals(packageName)) && (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the running processes for this pid and returns that entry's name, or null when none
     * matches.
     */
    private static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
