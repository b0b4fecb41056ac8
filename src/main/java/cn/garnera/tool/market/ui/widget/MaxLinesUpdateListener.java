/*
 * Sets each Integer value from the animator as the ExpandableTextView's max lines. An animator
 * that produces other value types makes the cast throw.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.ValueAnimator;

final class MaxLinesUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    MaxLinesUpdateListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setMaxLines((Integer) animation.getAnimatedValue());
    }

    final ExpandableTextView view;
}
