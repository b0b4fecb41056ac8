/*
 * On each animation frame, passes the animator's current integer value, which counts down from 360
 * to 0, to the skip button's setProgress.
 */
package cn.garnera.tool.market.ui.fragment;

import android.animation.ValueAnimator;

/**
 * Debounced click listener for the splash skip button. Each click that DebouncingOnClickListener
 * accepts calls onClickSkip on the SplashFragment.
 */
final class SplashSkipAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SplashAdShowRunnable parent;

    SplashSkipAnimatorUpdateListener(SplashAdShowRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        parent.fragment.mBtnSkip.setProgress((Integer) animator.getAnimatedValue());
    }
}
