/*
 * Scales one view evenly on both axes as a value animation runs, so the icon grows or shrinks
 * without changing its shape.
 */
package cn.garnera.tool.market.ui.widget;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Applies the animated value as both the X and the Y scale of one icon.
 */
final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeedLayout layout;
    final View view;

    ScaleAnimatorListener(SpeedLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires a float animator; an int or object animator would throw
        // ClassCastException here.
        float value = (Float) animator.getAnimatedValue();
        ViewHelper.setScaleX(view, value);
        ViewHelper.setScaleY(view, value);
    }
}
