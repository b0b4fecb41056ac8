/*
 * Bridges the end of the speed-up animation to SpeedLayout's finish callback, reading the layout's
 * state at the moment the animation ends.
 */
package cn.garnera.tool.market.ui.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Tells the layout's finish listener when the burst ends, unless the animation was stopped first.
 */
final class SpeedAnimatorListener extends AnimatorListenerAdapter {
    final SpeedLayout layout;

    SpeedAnimatorListener(SpeedLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Both the animating flag and the callback are read from the layout when the animation
        // ends, not when this listener was made; no callback means nothing is told.
        if (!layout.animating && layout.callback != null) {
            layout.callback.onSpeedFinish();
        }
    }
}
