package cn.garnera.lib.util;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return AppUtils.isMainThread();
    }
}
