/*
 * When an animation ends, resets the memory fragment's finish panel. The finish view goes back to
 * Y 0, and the three finish text views become fully transparent. They stay invisible until other
 * code raises their alpha again.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

final class MemoryFinishAnimatorListener extends AnimatorListenerAdapter {
    final MemoryOptimizeFragment fragment;

    MemoryFinishAnimatorListener(final MemoryOptimizeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        ViewHelper.setY(this.fragment.mFinishView, 0.0f);
        ViewHelper.setAlpha(this.fragment.mTvFinish1, 0.0f);
        ViewHelper.setAlpha(this.fragment.mTvFinish2, 0.0f);
        ViewHelper.setAlpha(this.fragment.mTvFinish3, 0.0f);
    }
}
