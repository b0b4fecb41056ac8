/*
 * When an animation ends, dismisses the game screen and suppresses the window transition.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FinishAnimationListener extends AnimatorListenerAdapter {

    final MyGameActivity activity;

    FinishAnimationListener(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.dismissActivity();
        // Passing 0 for both the enter and exit animation resources turns off the default
        // transition, so the finished animation is the only visible exit.
        activity.overridePendingTransition(0, 0);
    }
}
