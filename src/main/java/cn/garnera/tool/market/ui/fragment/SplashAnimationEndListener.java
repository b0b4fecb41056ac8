/*
 * Runs when the splash countdown animation ends. It opens the main page and finishes the host
 * activity reached through the enclosing SplashAdShowRunnable, but only if that activity is not
 * already finishing.
 */
package cn.garnera.tool.market.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.garnera.tool.market.utils.Navigator;

final class SplashAnimationEndListener extends AnimatorListenerAdapter {
    final SplashAdShowRunnable parent;

    SplashAnimationEndListener(SplashAdShowRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!parent.fragment.hostActivity.isFinishing()) {
            Navigator.openMainPage(parent.fragment.hostActivity);
            parent.fragment.hostActivity.finish();
        }
    }
}
