/*
 * Applies each animated value as the ExpandableTextView's max line count while the animation runs.
 * The animator must produce Integer values, such as one from ValueAnimator.ofInt, or the cast
 * throws.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.ValueAnimator;

final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    CollapseUpdateListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setMaxLines((Integer) animation.getAnimatedValue());
    }

    final ExpandableTextView view;
}
