/*
 * Shows a toast on the thread that runs it. It first cancels the toast recorded in
 * ToastUtils.toastRef, so only the latest toast stays on screen, then records the new one there.
 */
package cn.garnera.lib.ui.toast;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 在主线程上取消上一个Toast并显示新的; safe时用Application的Context, 不持有Activity
 */
final class ToastRunnable implements Runnable {
    final Context context;
    final String message;
    final int duration;
    final boolean safe;

    ToastRunnable(Context context, String message, int duration, boolean safe) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.safe = safe;
    }

    @Override
    public final void run() {
        if (ToastUtils.toastRef != null && ToastUtils.toastRef.get() != null) {
            ToastUtils.toastRef.get().cancel();
        }
        Context ctx = this.context;
        // When safe is set, the application context replaces the given one if it is available;
        // otherwise the given context is used as it is.
        if (this.safe && ctx.getApplicationContext() != null) {
            ctx = ctx.getApplicationContext();
        }
        Toast toast = Toast.makeText(ctx, this.message, this.duration);
        ToastUtils.toastRef = new WeakReference<Toast>(toast);
        toast.show();
    }
}
