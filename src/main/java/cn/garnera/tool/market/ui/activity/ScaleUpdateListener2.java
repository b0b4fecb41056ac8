/*
 * Update listener for the root-layout scale-in that copies each animated value to the inner view's
 * X and Y scale and leaves alpha unchanged, so 0.5 halves both dimensions.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.ValueAnimator;

final class ScaleUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    final RootLayoutListener outer;

    ScaleUpdateListener2(RootLayoutListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        outer.activity.inner.setScaleX(value);
        outer.activity.inner.setScaleY(value);
    }
}
