/*
 * When the floating image animation ends, schedules a RemoveViewRunnable to run 50 ms later. That
 * runnable detaches the image from the WindowManager, reading the manager and the image view from
 * this listener's fields.
 */
package cn.garnera.tool.market.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import cn.garnera.lib.appbase.ThreadHelper;

import com.facebook.drawee.view.SimpleDraweeView;

final class FloatRemoveListener extends AnimatorListenerAdapter {
    final WindowManager manager;
    final SimpleDraweeView imageView;

    FloatRemoveListener(WindowManager manager, SimpleDraweeView imageView) {
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ThreadHelper.runDelayed(new RemoveViewRunnable(this), 50);
    }
}
