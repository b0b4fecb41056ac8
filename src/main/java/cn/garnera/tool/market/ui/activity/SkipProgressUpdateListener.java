/*
 * Turns each integer from the splash skip animator into a sweep angle on the SkipView. Because the
 * animator runs from 360 to 0, the drawn angle shrinks as the countdown proceeds. It uses the
 * framework animator class.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.ValueAnimator;

import cn.garnera.tool.market.ui.widget.SkipView;

final class SkipProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SplashFragment2 fragment;
    final SkipView skipView;

    SkipProgressUpdateListener(SplashFragment2 fragment, SkipView skipView) {
        this.fragment = fragment;
        this.skipView = skipView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int angle = (Integer) animator.getAnimatedValue();
        skipView.setAngle(angle);
    }
}
