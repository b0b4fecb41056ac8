/*
 * Per-frame animator listener that drives the game screen's inner view, applying each animated
 * float equally to horizontal scale, vertical scale and alpha.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.ValueAnimator;

final class FadeScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MyGameActivity activity;

    FadeScaleUpdateListener(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator; 0 gives an invisible point, 1 gives full size and
        // full opacity.
        float value = (float) animation.getAnimatedValue();
        activity.inner.setScaleX(value);
        activity.inner.setScaleY(value);
        activity.inner.setAlpha(value);
    }
}
