/*
 * Shows toasts from any thread. Each public method wraps its text in a ToastRunnable, which runs
 * at once on the main thread and is otherwise posted to the UI thread. A null context drops the
 * request. The two-argument show always uses Toast.LENGTH_SHORT and goes through showToastSafely,
 * which passes true to ToastRunnable; the duration forms pass false.
 */
package cn.garnera.lib.ui.toast;

import android.content.Context;
import android.widget.Toast;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * Toast工具类,非主线程调用时切换到主线程弹出toast.
 */
public final class ToastUtils {

    /**
     * Weak, so a held toast does not keep its context alive; cancelToast checks both the reference
     * and its target for null before cancelling.
     */
    public static WeakReference<Toast> toastRef;

    /**
     * 取消当前的Toast
     */
    private static void cancelToast() {
        if (toastRef != null) {
            if (toastRef.get() != null) {
                toastRef.get().cancel();
            }
        }
    }

    public static void show(final Context context, final int resId) {
        if (context != null) {
            showToastSafely(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void show(final Context context, final int resId, final int duration) {
        if (context != null) {
            showToast(context, context.getString(resId), duration);
        }
    }

    public static void showToast(final Context context, final int resId, final int duration) {
        // Forwards to show, which resolves resId with context.getString and then calls the String
        // overload.
        show(context, resId, duration);
    }

    public static void showToast(final Context context, final String message, final int duration) {
        if (context != null) {
            Runnable toastRunnable = new ToastRunnable(context, message, duration, false);
            if (ThreadUtils.isMainThread()) {
                toastRunnable.run();
            } else {
                ThreadHelper.postToUiThread(toastRunnable);
            }
        }
    }

    private static void showToastSafely(final Context context, final String message, final int duration) {
        if (context != null) {
            Runnable toastRunnable = new ToastRunnable(context, message, duration, true);
            if (ThreadUtils.isMainThread()) {
                toastRunnable.run();
            } else {
                ThreadHelper.postToUiThread(toastRunnable);
            }
        }
    }
}
