/*
 * First-layout hook for the game screen: once layout completes, it starts a 500 ms scale-in of the
 * inner view after a 50 ms delay, unregisters itself and schedules the optimize step.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MyGameActivity activity;

    RootLayoutListener(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ScaleUpdateListener2(this));
        animator.setStartDelay(50);
        animator.setDuration(500);
        animator.start();
        // Removing itself stops later layout passes from restarting the animation and scheduling
        // the optimize step again.
        activity.root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.postDelayedOptimize();
    }
}
