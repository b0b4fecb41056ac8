/*
 * Animator listener for the end of ExpandableTextView's expand animation. It clears animating and
 * sets expanded, mirroring CollapseEndListener.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the end of the expand animation.
 */
final class ExpandEndListener extends AnimatorListenerAdapter {
    ExpandEndListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animating = false;
        view.expanded = true;
    }

    final ExpandableTextView view;
}
