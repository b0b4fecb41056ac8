/*
 * Animator update listener that moves the fragment's top view between two heights as the animation
 * runs. It also sets the list view's alpha from the same progress value.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.ViewGroup;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class MemoryTopViewHeightUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams params;
    final int startHeight;
    final int endHeight;
    final MemoryOptimizeFragment fragment;

    MemoryTopViewHeightUpdateListener(final MemoryOptimizeFragment fragment,
            final ViewGroup.LayoutParams params, final int startHeight,
            final int endHeight) {
        super();
        this.fragment = fragment;
        this.params = params;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // animated value runs from 0 to 100
        final int progress = ((int) ((Integer) valueAnimator.getAnimatedValue()));
        // Linear interpolation in integers. From 200 to 600 px at progress 25, this gives 200 + 25
        // * 400 / 100 = 300. Multiplying before dividing keeps small steps from truncating to
        // zero.
        this.params.height = (this.startHeight + progress
                * (this.endHeight - this.startHeight) / 100);
        // Setting the params again is what makes the top view lay out at the new height.
        this.fragment.mTopView.setLayoutParams(this.params);
        ViewHelper.setAlpha(this.fragment.mListView, 100 - progress);
    }
}
