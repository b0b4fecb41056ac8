/*
 * When an animation ends, puts the finish view back at y 0 and makes its three text views fully
 * transparent. The finish view then sits at the top with all three labels hidden.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

final class ResetFinishViewsListener extends AnimatorListenerAdapter {
    final StorageOptimizeFragment fragment;

    ResetFinishViewsListener(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewHelper.setY(fragment.mFinishView, 0F);
        ViewHelper.setAlpha(fragment.mTvFinish1, 0F);
        ViewHelper.setAlpha(fragment.mTvFinish2, 0F);
        ViewHelper.setAlpha(fragment.mTvFinish3, 0F);
    }
}
