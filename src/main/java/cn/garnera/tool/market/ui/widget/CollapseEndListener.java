/*
 * At the end of the collapse animation, clears the ExpandableTextView's animating flag and marks
 * it not expanded. It is the counterpart of ExpandEndListener.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CollapseEndListener extends AnimatorListenerAdapter {
    CollapseEndListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animating = false;
        view.expanded = false;
    }

    final ExpandableTextView view;
}
