/*
 * Forwards each animator frame into LoadingView by copying the animated float into the view's
 * progress field and requesting a redraw, which onDraw turns into the arc.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.animation.ValueAnimator;

final class LoadingViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadingView view;

    LoadingViewAnimatorListener(final LoadingView view) {
        this.view = view;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.progress = (float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
