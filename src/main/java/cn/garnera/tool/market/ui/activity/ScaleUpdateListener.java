/*
 * Applies each animated float from a scale animator to both the X and Y scale of one view through
 * ViewHelper, so the view grows or shrinks uniformly. The value is a Float because the animators
 * come from ValueAnimator.ofFloat.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OneKeyCleanActivity activity;
    final View view;

    ScaleUpdateListener(OneKeyCleanActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        ViewHelper.setScaleX(view, value);
        ViewHelper.setScaleY(view, value);
    }
}
