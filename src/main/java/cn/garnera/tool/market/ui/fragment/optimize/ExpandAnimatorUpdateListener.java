/*
 * On each animation frame, resizes the fragment's top view between two heights and sets the list's
 * alpha. Both are driven by an integer animated value treated as a percentage from 0 to 100.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.ViewGroup;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ExpandAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams params;
    final int startHeight;
    final int endHeight;
    final StorageOptimizeFragment fragment;

    ExpandAnimatorUpdateListener(final StorageOptimizeFragment fragment, ViewGroup.LayoutParams params, int startHeight, int endHeight) {
        this.fragment = fragment;
        this.params = params;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces integers; a float animator would fail here.
        int animatedValue = (int) animation.getAnimatedValue();
        // Linear interpolation in integer math: start 200, end 600 and value 25 give 200 + 400 *
        // 25 / 100 = 300.
        params.height = startHeight + (endHeight - startHeight) * animatedValue / 100;
        fragment.mTopView.setLayoutParams(params);
        ViewHelper.setAlpha(fragment.mListView, 100 - animatedValue);
    }
}
